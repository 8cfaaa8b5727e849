/*
 * Builds each executor once, in the constructor, and every getter returns that same instance.
 * There are three: a fixed-size priority pool whose threads run at background priority, a
 * single-thread serial executor, and an executor that posts to the main thread.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Default implementation of the {@link ExecutorSource}. */
public class DefaultExecutors implements ExecutorSource {
  public final Executor serialExecutor;
  public final Executor mainExecutor;
  public final PriorityThreadPool priorityPool;
  /**
   * The pool size is twice the core count plus one, so a 4-core device gets 4 * 2 + 1 = 9 threads.
   */
  public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

  public DefaultExecutors() {
    // 10 is Android's background thread priority
    PriorityThreadFactory threadFactory = new PriorityThreadFactory(10);
    priorityPool = new PriorityThreadPool(POOL_SIZE, threadFactory);
    serialExecutor = Executors.newSingleThreadExecutor();
    mainExecutor = new MainThreadExecutor();
  }

  @Override
  public Executor getSerialExecutor() {
    return serialExecutor;
  }

  @Override
  public PriorityThreadPool getPriorityPool() {
    return priorityPool;
  }

  @Override
  public Executor getMainExecutor() {
    return mainExecutor;
  }
}
