/*
 * Collector step that ignores null items; for each non-null list it runs the block and then
 * cancels the referenced job.
 */
package emailflow

import app.collections.ItemList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CancelJobOnNullCollector(
    private val block: suspend () -> Unit,
    private val jobRef: Ref.ObjectRef<Job?>,
) {
    suspend operator fun invoke(input: ItemList?) {
        if (input == null) {
            return
        }
        block()
        jobRef.element?.cancel(null)
    }
}
