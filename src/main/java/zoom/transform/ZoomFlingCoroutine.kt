/*
 * Coroutine body that passes one pointer change to the zoom state, then reports the state's
 * ImageChange to onFinished if one is set; because the report follows setPointerInput, it reflects
 * that change.
 */
package zoom.transform

import androidx.compose.ui.input.pointer.PointerInputChange
import app.gesture.ImageChange
import app.gesture.toImageChange
import app.zoom.ZoomableState
import kotlinx.coroutines.CoroutineScope

internal class ZoomFlingCoroutine(
    private val zoomState: ZoomableState,
    private val change: PointerInputChange,
    private val onFinished: ((ImageChange?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        zoomState.setPointerInput(change)
        onFinished?.invoke(zoomState.toImageChange())
    }
}
