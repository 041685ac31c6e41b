/*
 * Suspending effect that animates the swipe state to the right over 500 ms, then hands the stored
 * contact to the completion callback.
 */
package app.compose

import androidx.compose.animation.core.tween
import app.channel.UIContact
import app.swipe.SwipeDirection
import app.swipe.SwipeableState
import kotlinx.coroutines.CoroutineScope

class DelayedSwipeRightEffect(
    val swipeChannel: SwipeableState,
    val onComplete: (UIContact) -> Unit,
    val pagerState: UIContact
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        swipeChannel.animateTo(SwipeDirection.Right, tween(durationMillis = 500))
        // Runs only after animateTo returns, passing the contact given at construction.
        onComplete(pagerState)
    }
}
