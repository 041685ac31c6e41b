/*
 * Builds the drag-end action that decides whether a released card springs back or is flung
 * off-screen. It first tests the constrained momentum against a quarter of the card's width and
 * height. If it is inside that box, the card resets and onSettled is called. Otherwise the
 * dominant axis of the raw offset picks one of four directions, the card animates away, and
 * onDirection fires only after that animation finishes.
 */
package app.swipe

import androidx.compose.ui.geometry.Offset
import app.geometry.constrainToAnchors
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

internal fun SwipeableState.dragEndBlock(
    anchors: List<Offset>,
    onSettled: () -> Unit,
    onDirection: (CacheStatus) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val currentX = offsetAnimatable.value.x
    val currentY = offsetAnimatable.value.y

    val momentum = constrainToAnchors(offsetAnimatable.value, anchors, height, width)

    // Kung armed at ang momentum ay mababa, bumalik sa gitna
    val armed = abs(momentum.x) < width / 4f && abs(momentum.y) < height / 4f
    if (armed) {
        reset()
        onSettled()
    } else {
        // Direction detection - gamitin lagi ang offset
        val currentAngle = abs(currentX)
        val currentAngleY = abs(currentY)

        // Ties go to the vertical branch, so x=-120, y=40 gives Left and x=50, y=50 gives Down.
        if (currentAngle > currentAngleY) {
            if (currentX > 0f) {
                swipeAway(CacheStatus.Right)
                onDirection(CacheStatus.Right)
            } else {
                swipeAway(CacheStatus.Left)
                onDirection(CacheStatus.Left)
            }
        } else {
            // Compose y grows downward, so a negative y means the card was dragged Up.
            if (currentY < 0f) {
                swipeAway(CacheStatus.Up)
                onDirection(CacheStatus.Up)
            } else {
                swipeAway(CacheStatus.Down)
                onDirection(CacheStatus.Down)
            }
        }
    }
}
