/*
 * Reacts to a drag start at an offset. It passes coroutineScope and a job holding itemScope,
 * handleOffset and handleSize to C.t_2.x1, then forwards the offset to onDragStarted. Variant 0
 * picks HandleDragStartedJob; any other value picks DragStartedJob.
 */
package app.reorderable

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DragStartCallback(
    val coroutineScope: CoroutineScope,
    val onDragStarted: (Y0.c_2) -> Unit,
    val itemScope: ReorderableHandleScope,
    val handleOffset: MutableState<Any?>,
    val handleSize: MutableState<Any?>,
    val variant: Int,
) : (Y0.c_2) -> Unit {

    override fun invoke(offset: Y0.c_2) {
        when (variant) {
            0 -> {
                C.t_2.x1(coroutineScope, null, null, HandleDragStartedJob(itemScope, handleOffset, handleSize), 3)
                onDragStarted(offset)
            }
            else -> {
                C.t_2.x1(coroutineScope, null, null, DragStartedJob(itemScope, handleOffset, handleSize), 3)
                onDragStarted(offset)
            }
        }
    }
}
