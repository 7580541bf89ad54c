package app.util.task;

/**
 * Strategy interface for executing tasks.
 */
public interface Dispatcher {

    /**
     * Represents a unit of work executed by a {@link Dispatcher}.
     *
     * @param <T> the type of result produced by the task
     */
    interface Task<T> {
        /**
         * Invoked when the dispatcher runs the task.
         *
         * @return the value produced by the task
         */
        T call();
    }

    /**
     * Executes the provided task according to the dispatcher implementation strategy.
     *
     * @param task the task to execute
     * @param <T>  the type of value returned by the task
     * @return the value produced by the task
     */
    <T> T run(Task<T> task);
}
