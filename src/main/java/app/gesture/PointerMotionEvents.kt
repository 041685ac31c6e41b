package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Each press of one pointer as it comes: [onDown] with its first change, [onMove] with each change while it stays
 * down, [onUp] with the change that lifts it.
 */
fun Modifier.pointerMotionEvents(
    onDown: (PointerInputChange) -> Unit,
    onMove: (PointerInputChange) -> Unit,
    onUp: (PointerInputChange) -> Unit,
): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        val down = awaitFirstDown()
        onDown(down)
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) {
                onUp(change)
                break
            }
            onMove(change)
        }
    }
}
