/*
 * Runs a fixed set of threads fed from a PriorityBlockingQueue, so waiting tasks leave in
 * PriorityTask order rather than arrival order.
 */
package app.executor;

import app.job.PriorityJob;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A {@link ThreadPoolExecutor} that uses a priority queue to manage the submitted tasks. */
public class PriorityThreadPool extends ThreadPoolExecutor {

  public PriorityThreadPool(int size, ThreadFactory threadFactory) {
    // Core and maximum sizes are both size, so the pool never grows or shrinks.
    super(
        size,
        size,
        0L,
        TimeUnit.MILLISECONDS,
        new PriorityBlockingQueue<>(),
        threadFactory);
  }

  @Override
  public Future<?> submit(Runnable task) {
    // The Runnable must be a PriorityJob, or this cast throws ClassCastException before anything
    // is queued.
    PriorityTask priorityTask = new PriorityTask((PriorityJob) task);
    execute(priorityTask);
    return priorityTask;
  }
}
