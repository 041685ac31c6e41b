/*
 * Wraps an optional finish callback as a no-argument function that, when called, passes the zoom
 * state's current ImageChange to it.
 */
package zoom.transform

import app.gesture.ImageChange
import app.gesture.toImageChange
import app.zoom.ZoomableState

internal class ZoomChangeNotifier(
    private val onFinished: ((ImageChange?) -> Unit)?,
    private val zoomState: ZoomableState,
    private val orientation: Int,
) : () -> Unit {

    override fun invoke() {
        onFinished?.invoke(zoomState.toImageChange())
    }
}
