/*
 * Double-tap action that advances the shared zoom level from Min to Mid, from Mid to Max and from
 * Max back to Min. It converts the new level to a target scale with onZoomChange and calls scaleBy
 * on the zoom state, passing a ZoomChangeNotifier as its finish callback.
 */
package zoom.transform

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.gesture.ImageChange
import app.zoom.ZoomableState
import app.zoom.level.ZoomLevel
import kotlinx.coroutines.CoroutineScope

internal class ZoomLevelToggle(
    private val onZoomChange: (ZoomLevel) -> Float,
    private val zoomState: ZoomableState,
    private val tapOffset: Offset,
    private val zoomLevelState: MutableState<ZoomLevel>,
    private val onFinished: ((ImageChange?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        zoomLevelState.value = when (zoomLevelState.value) {
            ZoomLevel.Mid -> ZoomLevel.Max
            ZoomLevel.Max -> ZoomLevel.Min
            else -> ZoomLevel.Mid
        }

        // This reads the level just written, so a tap at Mid requests the scale for Max.
        val zoomTarget = onZoomChange(zoomLevelState.value)
        zoomState.scaleBy(
            onFinished = ZoomChangeNotifier(
                onFinished = onFinished,
                zoomState = zoomState,
                orientation = 0,
            ),
            targetScale = zoomTarget,
        )
    }
}
