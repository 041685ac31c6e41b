package android.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import touch.GestureTarget

/**
 * onDoubleTap never reads target.
 */
class DoubleTapListener(val target: GestureTarget) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The tap position is read but not acted on; the event is always consumed.
        val x = e.x
        val y = e.y
        return true
    }
}
