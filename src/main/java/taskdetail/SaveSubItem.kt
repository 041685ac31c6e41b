/*
 * Saves a sub-item through the task repository and reports failures as the general task error. The
 * flag depends on the task currently shown, not on the sub-item: it is true only when that task
 * has no parent.
 */
package taskdetail

import kotlinx.coroutines.CoroutineScope
import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun saveSubItem(viewModel: TaskDetailViewModel, model: Notification2) {
    try {
        viewModel.taskRepository.saveTask(model, !viewModel.taskState.value.hasParent()).getOrThrow()
    } catch (e: Throwable) {
        AppLogger.e("Failed to save sub item with id: ${model.id}", e)
        viewModel.showMessageResource(R.string.tasks_general_error)
    }
}

/** The task detail's sub-item save as its view model launches it. */
class SaveSubItem(private val viewModel: TaskDetailViewModel, private val model: Notification2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveSubItem(viewModel, model)
}
