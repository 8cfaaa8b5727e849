package app.tasks;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** A {@link Runnable} that cleans up enqueued {@link CleanupReference}s while any are still registered. */
public final class ReferenceCleaner implements Runnable {
    /**
     * Runs until every registered reference has been cleaned up.
     */
    @Override
    public void run() {
        ReferenceQueue<Object> queue = this.queue;
        Set<CleanupReference> references = this.references;
        // The emptiness check happens only between dequeued references, because remove() blocks
        // until one arrives.
        while (!references.isEmpty()) {
            try {
                ((CleanupReference) queue.remove()).performCleanup();
            } catch (InterruptedException exception) {
                // Don't die if interrupted.
            }
        }
    }

    public final ReferenceQueue<Object> queue;
    public final Set<CleanupReference> references;

    public ReferenceCleaner(ReferenceQueue<Object> queue, Set<CleanupReference> references) {
        this.queue = queue;
        this.references = references;
    }
}
