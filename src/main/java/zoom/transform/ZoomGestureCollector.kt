/*
 * Pointer-input handler that watches only for double taps. On each double tap it launches a
 * ZoomLevelToggle in coroutineScope, passing the tap offset, the shared zoom-level state and the
 * callbacks.
 */
package zoom.transform

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gesture.ImageChange
import app.zoom.ZoomableState
import app.zoom.level.ZoomLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZoomGestureCollector(
    private val coroutineScope: CoroutineScope,
    private val onZoomChange: (ZoomLevel) -> Float,
    private val zoomState: ZoomableState,
    private val zoomLevelState: MutableState<ZoomLevel>,
    private val onFinished: ((ImageChange?) -> Unit)?,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // onDoubleTap is not a suspending callback, so the suspending toggle is launched rather
        // than run inline. Each double tap starts a separate toggle without waiting for earlier
        // ones to finish.
        scope.detectTapGestures(
            onDoubleTap = { tapOffset ->
                coroutineScope.launch(
                    block = ZoomLevelToggle(
                        onZoomChange = onZoomChange,
                        zoomState = zoomState,
                        tapOffset = tapOffset,
                        zoomLevelState = zoomLevelState,
                        onFinished = onFinished,
                    )
                )
            },
        )
    }
}
