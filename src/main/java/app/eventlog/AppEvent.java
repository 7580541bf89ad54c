/*
 * Holds an event name that cannot change once built.
 */
package app.eventlog;

/** A logged app event, known by its name. */
public final class AppEvent {
    public final String name;

    public AppEvent(String name) {
        this.name = name;
    }
}
