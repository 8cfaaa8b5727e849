/*
 * Pairs a phantom reference with a cleanup action and a shared set of live references.
 * performCleanup runs the action only if it can remove this reference from the set, so repeated
 * calls run the action at most once. Before the action runs, the referent is cleared.
 */
package app.tasks;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** A {@link PhantomReference} that runs its cleanup action once, if it is still registered. */
public final class CleanupReference extends PhantomReference<Object> implements CleanupRegistry.Cleanable {
    @Override
    public final void performCleanup() {
        if (!references.remove(this)) {
            return;
        }
        this.clear();
        cleanupAction.run();
    }

    /**
     * The constructor does not add the reference to references. The caller must add it, or
     * performCleanup will return without running the action.
     */
    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set<CleanupReference> references, Runnable cleanupAction, AppSession marker){
        super(referent, queue);
        this.references = references;
        this.cleanupAction = cleanupAction;
    }

    public final Set<CleanupReference> references;
    public final Runnable cleanupAction;
}
