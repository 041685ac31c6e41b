/*
 * Suspending effect that animates the swipe state to the left over 500 ms and then calls the
 * completion callback.
 */
package app.compose

import androidx.compose.animation.core.tween
import app.swipe.SwipeDirection
import app.swipe.SwipeableState
import kotlinx.coroutines.CoroutineScope

class DelayedSwipeLeftEffect(
    val swipeChannel: SwipeableState,
    val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        swipeChannel.animateTo(SwipeDirection.Left, tween(durationMillis = 500))
        // Runs only after animateTo returns; the scope argument is not used.
        onComplete()
    }
}
