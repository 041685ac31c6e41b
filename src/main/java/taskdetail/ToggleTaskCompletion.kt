/*
 * Flips a task between done and open through the repository. Only marking it done changes what is
 * shown: it closes the bottom sheet for a reply-linked item and navigates back otherwise.
 */
package taskdetail

import kotlinx.coroutines.CoroutineScope
import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TaskDetailViewModel

private suspend fun toggleTaskCompletion(viewModel: TaskDetailViewModel, model: Notification2) {
    try {
        if (model.isDone()) {
            // Reopening leaves the screen and bottom sheet as they are.
            viewModel.taskRepository.markTaskOpen(model.id).getOrThrow()
        } else {
            viewModel.taskRepository.markTaskDone(model.id).getOrThrow()
            if (model.hasReplyTo()) {
                viewModel.setBottomSheetVisible(false)
            } else {
                viewModel.navigateBack()
            }
        }
    } catch (e: Throwable) {
        AppLogger.e("Failed to toggle task completion for task with id: ${model.id}", e)
        viewModel.showMessageResource(R.string.tasks_general_error)
    }
}

/** The task detail's done/open toggle as its view model launches it. */
class ToggleTaskCompletion(private val viewModel: TaskDetailViewModel, private val model: Notification2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleTaskCompletion(viewModel, model)
}
