/*
 * Connects Compose drag detection to the swipe actions, launching each one into the supplied
 * coroutine scope so the callbacks return at once. Drag and drag-end events are ignored while
 * enabled is false, but cancel always resets.
 */
package app.swipe

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PointerInputScope.dragGestureBlock(
    enabled: State<Boolean>,
    state: SwipeableState,
    anchors: List<Offset>,
    onSettled: () -> Unit,
    onDirection: (CacheStatus) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val scope = this
    detectDragGestures(
        onDragEnd = {
            if (enabled.value) {
                scope.launch(block = state.dragEndBlock(anchors, onSettled, onDirection))
            }
        },
        onDragCancel = {
            scope.launch(block = state.dragCancelBlock(onSettled))
        },
        onDrag = { change, dragAmount ->
            if (enabled.value) {
                // Each drag event starts a new coroutine, and the next animateTo on the same
                // Animatable cancels the previous one, so the card follows the latest target.
                scope.launch(block = state.dragBlock(anchors, dragAmount, change))
            }
        },
    )
}
