/*
 * Runs ReorderState.animate on the captured state in the FORWARD direction.
 */
package app.reorderable

class AnimateForwardContinuation(
    val state: ReorderState
) : suspend () -> Unit {
    override suspend fun invoke() {
        ReorderState.animate(state, AnimationDirection.FORWARD)
    }
}
