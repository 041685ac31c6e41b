/*
 * Runs ReorderState.animate on the captured state in the BACKWARD direction.
 */
package app.reorderable

class AnimateBackwardContinuation(
    val state: ReorderState
) : suspend () -> Unit {
    override suspend fun invoke() {
        ReorderState.animate(state, AnimationDirection.BACKWARD)
    }
}
