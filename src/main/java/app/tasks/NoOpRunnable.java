package app.tasks;

/**
 * A {@link Runnable} that does nothing.
 */
public final class NoOpRunnable implements Runnable {

  /**
   * Stateless, so this one shared instance serves every caller.
   */
  public static final Runnable NO_OP = new NoOpRunnable();

  @Override
  public void run() {}
}
