/*
 * Suspends while the controller animates a scroll toward Int.MAX_VALUE.
 */
package app.newloop.ui

import animation.ScrollAnimationSpec
import scroll.ScrollController

private suspend fun collectStoreSuspend(scheme: ScrollController) {
    scheme.animateScrollTo(Int.MAX_VALUE, ScrollAnimationSpec())
}
