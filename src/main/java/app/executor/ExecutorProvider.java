package app.executor;

/** Entry point to access the app's executors. */
public class ExecutorProvider {
  public static ExecutorProvider instance;
  /**
   * Created with the provider, so callers of getInstance() share one set of pools; each new
   * provider builds its own.
   */
  public final ExecutorSource executors = new DefaultExecutors();

  /** Returns the shared instance of the provider, lazily created with double-checked locking. */
  public static ExecutorProvider getInstance() {
    if (null == instance) {
      synchronized (ExecutorProvider.class) {
        if (null == instance) {
          instance = new ExecutorProvider();
        }
      }
    }
    return instance;
  }

  public ExecutorSource getExecutors() {
    return executors;
  }
}
