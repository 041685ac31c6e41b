/*
 * Suspending task that gets an AnimationInfo from the state's lazyListState through
 * takeFirstElements with a count of 2. It then suspends in collectAll on that info until
 * collectAll returns.
 */
package app.reorderable

import app.coroutines4.AnimationInfo
import app.flow.DefaultSpacingKt
import app.jobs.TaskScope

class CollectStateContinuation(
    val state: ReorderState
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val info: AnimationInfo = DefaultSpacingKt.takeFirstElements(
            state.lazyListState,
            2
        )
        DefaultSpacingKt.collectAll(info)
    }
}
