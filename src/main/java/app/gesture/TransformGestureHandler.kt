package app.gesture

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the transform loop for every gesture on [pointerInput]; each transform step is
 * launched in this scope.
 */
internal suspend fun CoroutineScope.handleTransformGesture(pointerInput: PointerInputScope, owner: ZoomableState) {
    val scope = this
    pointerInput.forEachGesture {
        // isZooming stays true for the whole gesture, which keeps clampScaleToRange idle until
        // release.
        startDragLoop(
            onStart = { owner.isZooming = true },
            onDelta = { centroid, pan, zoom -> scope.launch { owner.animateOffset(centroid, pan, zoom) } },
            onEnd = { owner.isZooming = false },
        )
    }
}
