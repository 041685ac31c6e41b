/*
 * Runs the given block when an item arrives, then cancels the job in the shared holder.
 */
package app.onboarding.otp

import app.collections.ItemList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class JobCancelCoroutine(private val block: suspend () -> Unit,
                         private val jobHolder: Ref.ObjectRef<Job?>) {
    suspend fun run(item: ItemList?) {
        // A null item means nothing arrived, so neither the block nor the cancel runs.
        if (item == null) return
        block.invoke()
        jobHolder.element?.cancel(null)
    }
}
