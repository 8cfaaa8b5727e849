package app.executor;

import app.job.PriorityJob;

import java.util.concurrent.FutureTask;

/** Wrapper used to put the {@link Runnable} objects in the priority queue. */
public class PriorityTask extends FutureTask<PriorityJob>
    implements Comparable<PriorityTask> {

  public final PriorityJob task;

  public PriorityTask(PriorityJob task) {
    // Null result, so get() returns null once the job finishes.
    super(task, null);
    this.task = task;
  }

  @Override
  public int compareTo(PriorityTask o) {
    // Equal priorities run lowest sequence first; otherwise the higher ordinal runs first, e.g.
    // ordinals 2 vs 0 give -2.
    if (task.priority == o.task.priority) {
      return task.sequence - o.task.sequence;
    }
    return o.task.priority.ordinal() - task.priority.ordinal();
  }
}
