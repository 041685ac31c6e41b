/*
 * Wraps a right swipe of a given SwipeableState as a suspending call.
 */
package app.agenda.ui

import app.swipe.SwipeDirection
import app.swipe.SwipeableState

class RightPanelSuspend(
    val swipeableState: SwipeableState
) {
    suspend operator fun invoke() {
        swipeableState.swipe(SwipeDirection.Right)
    }
}
