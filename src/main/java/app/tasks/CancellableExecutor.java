/*
 * Wraps an Executor and forwards each runnable to a delegate. If the delegate rejects a runnable
 * with a RuntimeException, the associated task is settled before the exception is rethrown. When
 * cancellation was already requested on the token, the token source is cancelled. Otherwise the
 * completion source fails with the exception. A successful submission changes nothing.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        Executor delegate = this.delegate;
        CancellationToken cancellationToken = this.cancellationToken;
        CancellationTokenSource cancellationTokenSource = this.cancellationTokenSource;
        TaskCompletionSource completionSource = this.completionSource;
        try {
            delegate.execute(runnable);
        } catch (RuntimeException e) {
            // Checking the token first makes a rejection during cancellation end as a cancel, not
            // as a failure.
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                completionSource.setException(e);
            }
            // The exception is rethrown, so the caller still sees the rejection after the task has
            // been settled.
            throw e;
        }
    }

    public final Executor delegate;
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationTokenSource;
    public final TaskCompletionSource completionSource;

    public CancellableExecutor(Executor delegate, CancellationToken cancellationToken,
                               CancellationTokenSource cancellationTokenSource, TaskCompletionSource completionSource){
        this.delegate = delegate;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.completionSource = completionSource;
    }
}
