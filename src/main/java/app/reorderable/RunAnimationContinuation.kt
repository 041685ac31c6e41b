/*
 * Suspending task that passes its state, item and targetItem, in that order and possibly null, to
 * ReorderState.runAnimation.
 */
package app.reorderable

import app.jobs.TaskScope

class RunAnimationContinuation(
    val state: ReorderState,
    val item: LazyItemInfo?,
    val targetItem: LazyItemInfo?
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        ReorderState.runAnimation(state, item, targetItem)
    }
}
