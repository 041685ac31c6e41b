/*
 * Opens a pointer event scope on the receiver and runs one drag session in it. The zoom state, the
 * drag-enabled flag, the holder check and all four callbacks are passed through unchanged, and the
 * session returns early when not zoomed with dragging off.
 */
package app.gesture

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs [runDragSession] inside a pointer event scope.
 */
internal suspend fun PointerInputScope.startDragSession(
    state: ZoomableState,
    dragEnabled: State<Boolean>,
    holder: () -> Boolean,
    onDelta: (PointerInputChange) -> Unit,
    onFling: (PointerInputChange, Offset) -> Unit,
    onCancel: () -> Unit,
    onEnd: () -> Unit,
) {
    awaitPointerEventScope {
        runDragSession(
            state = state,
            dragEnabled = dragEnabled,
            holder = holder,
            onDelta = onDelta,
            onFling = onFling,
            onCancel = onCancel,
            onEnd = onEnd,
        )
    }
}
