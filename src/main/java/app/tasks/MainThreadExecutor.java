package app.tasks;

import java.util.concurrent.Executor;

/** An {@link Executor} that posts tasks to the handler of the shared {@link HandlerHolder}. */
public enum MainThreadExecutor implements Executor {
    /**
     * The single instance, so every caller shares the same executor.
     */
    INSTANCE;

    @Override
    public void execute(Runnable runnable) {
        HandlerHolder.getHandler(HandlerHolder.getInstance()).post(runnable);
    }
}
