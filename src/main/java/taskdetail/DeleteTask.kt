/*
 * Deletes a task from the detail screen, then either closes the bottom sheet for a reply-linked
 * item or deletes its subtasks and leaves the screen. DeleteTask wraps this for launching and
 * ignores the scope it is given.
 */
package taskdetail

import kotlinx.coroutines.CoroutineScope
import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun deleteTask(viewModel: TaskDetailViewModel, model: Notification2) {
    try {
        // The flag passed is true only when the task has no parent.
        viewModel.taskRepository.deleteTask(model.id, !model.hasParent()).getOrThrow()
        // Reply-linked items return here, so their subtasks are never listed or deleted and the
        // screen stays open.
        if (model.hasReplyTo()) {
            viewModel.setBottomSheetVisible(false)
            viewModel.savedState["SELECTED_SUB_ITEM"] = null
            return
        }
        viewModel.taskRepository.listSubtasks(model.id).getOrThrow().forEach { viewModel.taskRepository.deleteTask(it.id, !model.hasParent()).getOrThrow() }
        viewModel.navigateBack()
    } catch (e: Throwable) {
        AppLogger.e("Failed to delete task with id: ${model.id}", e)
        viewModel.showMessageResource(R.string.tasks_general_error)
    }
}

/** The task detail's delete action as its view model launches it. */
class DeleteTask(private val viewModel: TaskDetailViewModel, private val model: Notification2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteTask(viewModel, model)
}
