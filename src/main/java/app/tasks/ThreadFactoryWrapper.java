package app.tasks;

import java.util.concurrent.ThreadFactory;

/**
 * Wraps a {@link ThreadFactory} so that every new thread runs its task through
 * {@link LinesRepository#runTask(Runnable)}.
 */
public final class ThreadFactoryWrapper implements ThreadFactory {

    /**
     * The delegate still creates and configures the thread; only its body is rerouted.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        return delegate.newThread(() -> {
            // The original task runs inside runTask rather than directly.
            LinesRepository.runTask(runnable);
        });
    }

    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory delegate){
        this.delegate = delegate;
    }
}
