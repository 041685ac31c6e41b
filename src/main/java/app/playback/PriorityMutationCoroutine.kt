package app.playback

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import ordering.PriorityOrder

/**
 * Makes a mutation of [priority] the current one of [owner], cancelling the running one unless it has a
 * higher priority, and runs [block] while holding the owner's lock.
 */
class PriorityMutationCoroutine(
    @JvmField val priority: Int, val owner: PriorityMutex, val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The scope must contain a Job; otherwise !! throws.
        val job = scope.coroutineContext[Job]!!
        val mutator = PriorityMutator(priority, job)
        while (true) {
            val current = owner.lockSource.get()
            // A lower priority gives up; an equal or higher one takes over.
            if (current != null && PriorityOrder.compare(mutator.priority, current.priority) < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // try to replace the mutator, then cancel the one it replaced
            if (owner.lockSource.compareAndSet(current, mutator)) {
                // Cancelled only after the swap, so the replaced mutator cannot be reinstated.
                current?.let { it.job.cancel(MutationCancelledException(0, 0)) }
                break
            }
        }
        // Waits here until the replaced mutation releases the lock.
        return owner.mutex.withLock {
            try {
                block()
            } finally {
                // Clears only its own entry, never a newer mutator that has taken over.
                owner.lockSource.compareAndSet(mutator, null)
            }
        }
    }
}
