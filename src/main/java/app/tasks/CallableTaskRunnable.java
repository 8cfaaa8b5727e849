/*
 * Runs a Callable and settles a Play services TaskCompletionSource with the outcome. A returned
 * value becomes the task result, and an MlKitException is passed on unchanged. Any other Exception
 * is wrapped in an MlKitException with code INTERNAL and the original as its cause. Only Exception
 * is caught, so an Error escapes run and leaves the task unsettled.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable<ResultT> implements Runnable {

    @Override
    public final void run() {
        Callable<ResultT> callable = this.callable;
        TaskCompletionSource<ResultT> taskCompletionSource = this.completionSource;
        ResultT result;
        try {
            result = callable.call();
        } catch (MlKitException e) {
            taskCompletionSource.setException(e);
            return;
        } catch (Exception e) {
            taskCompletionSource.setException(
                    new MlKitException(
                            "Internal error has occurred when executing ML Kit tasks", MlKitException.INTERNAL, e));
            return;
        }
        // This is reached only after call returns normally. setResult throws if the source has
        // already been completed elsewhere.
        taskCompletionSource.setResult(result);
    }

    public final Callable<ResultT> callable;
    public final TaskCompletionSource<ResultT> completionSource;

    public CallableTaskRunnable(
            Callable<ResultT> callable,
            TaskCompletionSource<ResultT> completionSource){
        this.callable = callable;
        this.completionSource = completionSource;
    }
}
