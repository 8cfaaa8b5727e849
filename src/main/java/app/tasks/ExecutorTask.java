package app.tasks;

import java.util.concurrent.Executor;

/** Holds a task together with the {@link Executor} to run it on. */
public final class ExecutorTask {
    /**
     * Fields are final, so the pairing cannot change after construction.
     */
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Executor executor, Runnable task, QueueAccessMarker marker){
        this.executor = executor;
        this.task = task;
    }
}
