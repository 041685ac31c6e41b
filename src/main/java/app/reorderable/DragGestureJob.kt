/*
 * Runs as a suspend block on a j1.A_2 scope. When enabled is true, it builds a start handler and
 * two DragFinishHandler instances (2 and 3) that share isDragging, dragInteraction,
 * interactionSource and coroutineScope. It then hands them with onDrag to the gesture call. When
 * enabled is false it does nothing.
 */
package app.reorderable

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DragGestureJob(
    val enabled: Boolean,
    val onDrag: (j1.u_2, Y0.c_2) -> Unit,
    val onDragStarted: (Y0.c_2) -> Unit,
    val isDragging: MutableState<Any?>,
    val coroutineScope: CoroutineScope,
    val interactionSource: m0.m_2?,
    val dragInteraction: MutableState<Any?>,
    val onDragStopped: () -> Unit,
) : suspend (j1.A_2) -> Unit {

    override suspend fun invoke(pointerScope: j1.A_2) {
        if (enabled) {
            val onStart = DragStartHandler(onDragStarted, isDragging, coroutineScope, interactionSource, dragInteraction, 1)
            val onEnd = DragFinishHandler(2, interactionSource, dragInteraction, isDragging, onDragStopped, coroutineScope)
            val onCancel = DragFinishHandler(3, interactionSource, dragInteraction, isDragging, onDragStopped, coroutineScope)
            // The handlers go into k0.X_2 in the order null, end, cancel, start, drag, which
            // differs from the order they are built in.
            androidx.compose.foundation.gestures.b_2.f(pointerScope, k0.X_2(null, onEnd, onCancel, onStart, onDrag))
        }
    }
}
