/*
 * Suspending task that runs ReorderState.runAnimation on a captured item pair, and does nothing
 * when item is null.
 */
package app.reorderable

import app.jobs.TaskScope

class AnimateItemContinuation(
    val state: ReorderState,
    val item: LazyItemInfo?,
    val targetItem: LazyItemInfo?
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val item = this.item
        if (item != null) {
            // targetItem is passed before item here.
            ReorderState.runAnimation(
                state,
                targetItem,
                item
            )
        }
    }
}
