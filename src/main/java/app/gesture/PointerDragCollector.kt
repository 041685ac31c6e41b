package app.gesture

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

/**
 * Handles drag gestures of [pointer] inside their own coroutine scope.
 */
internal suspend fun ZoomableState.collectPointerDrag(
    pointer: PointerInputScope,
    dragEnabled: State<Boolean>,
    onStart: () -> Unit,
) {
    val state = this
    // Returns only after every coroutine launched inside has finished; a failure in one cancels
    // the others.
    coroutineScope {
        handlePointerDrag(pointer, state, dragEnabled, onStart)
    }
}
