package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** A {@link ThreadFactory} that allows us to provide different priorities to the pool threads. */
public class PriorityThreadFactory implements ThreadFactory {
  public final int priority;

  public PriorityThreadFactory(int priority) {
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable r) {
    Runnable wrapperRunnable =
        new Runnable() {
          @Override
          public void run() {
            try {
              // Runs inside the new thread, since it sets the calling thread's priority; a failure
              // is ignored and the task still runs.
              Process.setThreadPriority(priority);
            } catch (Throwable ignored) {
            }
            r.run();
          }
        };
    return new Thread(wrapperRunnable);
  }
}
