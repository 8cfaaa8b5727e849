package app.executor;

import java.util.concurrent.Executor;

/** Provides executors to queue different types of operations on. */
public interface ExecutorSource {
  /** Returns an executor that will run all tasks in a queue on a single thread. */
  Executor getSerialExecutor();

  /** Returns a priority pool to run tasks based on their priority. */
  PriorityThreadPool getPriorityPool();

  /** Returns an executor that will run the task on the main thread of the device. */
  Executor getMainExecutor();
}
