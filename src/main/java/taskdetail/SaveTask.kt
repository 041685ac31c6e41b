/*
 * Writes the view model's current task state back to the repository and clears the saving flag
 * whether the update succeeds or fails.
 */
package taskdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun saveTask(viewModel: TaskDetailViewModel) {
    try {
        viewModel.taskRepository.updateTask(viewModel.taskState.value, !viewModel.taskState.value.hasParent()).getOrThrow()
        viewModel.isSaving.update { false }
        // refreshTrigger is reset only after a successful update, so a failure leaves it
        // unchanged.
        viewModel.refreshTrigger.update { false }
    } catch (e: Throwable) {
        AppLogger.e("Failed to save task", e)
        viewModel.showMessageResource(R.string.tasks_general_error)
        // Without this reset, a failed save would leave isSaving set.
        viewModel.isSaving.update { false }
    }
}

/** The task detail's save action as its screen launches it. */
class SaveTask(private val viewModel: TaskDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveTask(viewModel)
}
