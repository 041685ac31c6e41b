package app.gesture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens for double taps on [pointerInput] and runs a zoom step for each one.
 */
internal suspend fun CoroutineScope.awaitTransform(pointerInput: PointerInputScope, owner: ZoomableState) {
    val scope = this
    // Each double tap launches its own step, so taps are still detected while an animation runs.
    pointerInput.detectTapGestures(
        onDoubleTap = { position -> scope.launch { owner.stepZoomGesture(position) } },
    )
}
