/*
 * Builds a cancel action: animate back to origin, then call onComplete.
 */
package app.swipe

import kotlinx.coroutines.CoroutineScope

internal fun SwipeableState.dragCancelBlock(
    onComplete: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    reset()
    onComplete()
}
