/*
 * Because the field is volatile, a value set on one thread is seen by readers on any other.
 */
package app.provider;

/** Holds the shared task executor the ad components read; it is null until a caller sets it. */
public final class ExecutorHolder {
    public static volatile TaskExecutor executor;

    private ExecutorHolder() {
    }
}
