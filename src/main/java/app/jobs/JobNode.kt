/*
 * Base for a completion handler that lives either as a job's sole state or as an entry in the
 * job's lock-free handler list. job must be assigned before dispose or toString runs, since both
 * read the lateinit field. dispose retries each compare-and-set, so a concurrent state change
 * makes it reread the state instead of overwriting it.
 */
package app.jobs

import app.jobs.internal.LockFreeLinkedListNode
import app.jobs.internal.RemovedMarker

public abstract class JobNode : LockFreeLinkedListNode(), CompletionCallback, Disposable, IncompleteState {
    public lateinit var job: StatefulJob

    /**
     * A lone node counts as an active incomplete state with no list of its own.
     */
    public final override val isActive: Boolean get() = true

    public final override val list: JobNodeList? get() = null

    public open fun getParent(): BaseJob = job

    public final override fun dispose() {
        val owner = job
        while (true) {
            val state = owner.state
            if (state !is JobNode) {
                // The node sits in the job's list: mark it removed and unlink it.
                if (state is IncompleteState && state.list != null) {
                    while (true) {
                        val next = f()
                        // If the value read is a RemovedMarker or this node itself, dispose
                        // returns without changing anything.
                        if (next is RemovedMarker) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        var removed = LockFreeLinkedListNode.c.get(next) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(next)
                            LockFreeLinkedListNode.c.set(next, removed)
                        }
                        do {
                            // The compare-and-set is retried only while the stored value still
                            // equals next; a different value sends control back to read it again.
                            if (LockFreeLinkedListNode.a.compareAndSet(this, next, removed)) {
                                next.d()
                                return
                            }
                        } while (LockFreeLinkedListNode.a.get(this) === next)
                    }
                }
                return
            }
            if (state !== this) return
            // This node is the job's whole state: reset the job to the empty state.
            do {
                // Retried while the job's state is still this node; if another thread changed it,
                // the outer loop rereads the state and decides again.
                if (StatefulJob.stateUpdater.compareAndSet(owner, state, emptyState)) return
            } while (StatefulJob.stateUpdater.get(owner) === state)
        }
    }

    final override fun toString(): String = "${javaClass.simpleName}@${hexAddress(this)}" +
        "[job@${hexAddress(job)}]"
}
