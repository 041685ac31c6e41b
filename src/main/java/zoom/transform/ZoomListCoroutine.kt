/*
 * Coroutine body that hands a multi-touch event list to the zoom state's onMultiTouch, then
 * reports the state's ImageChange to onFinished if one is set.
 */
package zoom.transform

import app.gesture.ImageChange
import app.gesture.toImageChange
import app.zoom.ZoomableState
import kotlinx.coroutines.CoroutineScope

internal class ZoomListCoroutine(
    private val zoomState: ZoomableState,
    private val events: List<*>,
    private val onFinished: ((ImageChange?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        zoomState.onMultiTouch(events)
        onFinished?.invoke(zoomState.toImageChange())
    }
}
