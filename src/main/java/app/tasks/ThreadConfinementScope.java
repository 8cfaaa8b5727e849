package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.io.Closeable;

/**
 * A {@link Closeable} that marks the current thread as the owner of a {@link SerialTaskRunner}
 * until it is closed.
 */
public final class ThreadConfinementScope implements Closeable {
    /**
     * Clears ownership first. A scope opened while runNext runs would otherwise fail its null
     * check.
     */
    @Override
    public final void close(){
        SerialTaskRunner.ownerThreadOf(owner).set(null);
        SerialTaskRunner.runNext(owner);
    }

    public final SerialTaskRunner owner;

    /**
     * The thread claims the runner atomically. The state check fails if the runner already had an
     * owner.
     */
    public ThreadConfinementScope(SerialTaskRunner owner, QueueAccessMarker marker){
        this.owner = owner;
        Preconditions.checkState(
                (Thread) SerialTaskRunner.ownerThreadOf(owner).getAndSet(Thread.currentThread()) == null);
    }
}
