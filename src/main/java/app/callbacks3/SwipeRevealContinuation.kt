/*
 * Wraps a swipe-reveal animation as a suspend function of a CoroutineScope that awaits
 * animateSwipeOffset with the stored target and callbacks.
 */
package app.callbacks3

import kotlinx.coroutines.CoroutineScope

class SwipeRevealContinuation(
    val target: Float,
    val onOffsetChange: (Float) -> Unit,
    val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animateSwipeOffset(target, onOffsetChange, onFinished)
    }
}
