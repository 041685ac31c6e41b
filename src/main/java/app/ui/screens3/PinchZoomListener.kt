/*
 * Turns pinch gestures into camera zoom by scaling the current zoom ratio at each gesture step.
 */
package app.ui.screens3

import android.view.ScaleGestureDetector
import androidx.camera.core.Camera

class PinchZoomListener(
    private val camera: Camera?
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val zoomState = camera?.cameraInfo?.zoomState?.value
        // Example: a current ratio of 2.0 and a scaleFactor of 1.5 request 3.0. Returning true
        // marks the event handled, so the next scaleFactor is measured from this step instead of
        // accumulating.
        val zoomRatio: Float? = if (zoomState != null) detector.scaleFactor * zoomState.zoomRatio else null
        // With a camera but no zoom state yet, ratio 1.0 is requested; with a null camera nothing
        // happens.
        camera?.cameraControl?.setZoomRatio(zoomRatio ?: 1.0f)
        return true
    }
}
