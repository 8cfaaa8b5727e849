package app.tasks;

/**
 * Wraps a {@link Runnable} to automatically claim and relinquish {@code scope} ownership when
 * {@code run()} is invoked.
 */
public final class ScopedRunnable implements Runnable {

    /**
     * Try-with-resources releases ownership even when the task throws.
     */
    @Override
    public final void run() {
        SerialTaskRunner scope = this.scope;
        Runnable task = this.task;
        // The scope's constructor throws if another thread already owns the runner; the task then
        // does not run.
        try (ThreadConfinementScope ignored = new ThreadConfinementScope(scope, null)) {
            task.run();
        }
    }

    public final SerialTaskRunner scope;
    public final Runnable task;

    public ScopedRunnable(SerialTaskRunner scope, Runnable task){
        this.scope = scope;
        this.task = task;
    }
}
