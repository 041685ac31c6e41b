/*
 * Opens a pointer event scope on the receiver and runs one transform loop in it, passing the three
 * callbacks through unchanged.
 */
package app.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs [runDragLoop] inside a pointer event scope.
 */
internal suspend fun PointerInputScope.startDragLoop(
    onStart: () -> Unit,
    onDelta: (Offset, Offset, Float) -> Unit,
    onEnd: () -> Unit,
) {
    awaitPointerEventScope {
        runDragLoop(
            onStart = onStart,
            onDelta = onDelta,
            onEnd = onEnd,
        )
    }
}
