/*
 * Makes drag handling repeat for every gesture. awaitEachGesture runs a new DragGestureLoop, built
 * from the same three callbacks, each time the previous gesture ends.
 */
package app.attachments

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class PointerInputLoop(
    val onDragStart: (Offset) -> Unit,
    val onDrag: (Offset) -> Unit,
    val onDragEnd: (Offset) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture(DragGestureLoop(onDragStart, onDrag, onDragEnd))
    }
}
