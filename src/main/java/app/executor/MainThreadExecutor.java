package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A class that pushes the provided {@link Runnable} to be executed by the looper of the main UI
 * thread.
 */
public class MainThreadExecutor implements Executor {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void execute(Runnable command) {
    // Always posts, even from the main thread, so the command runs later, never inline.
    mainHandler.post(command);
  }
}
