/*
 * Marks a task open in the task store and clears the selected task state only after that succeeds;
 * a thrown error or failed result instead shows a failure message and logs it.
 */
package app.coroutines

import app.model2.Notification2
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoCategoryViewModel

suspend fun TodoCategoryMarkOpen(
    viewModel: TodoCategoryViewModel,
    task: Notification2,
) = try {
    viewModel.taskStore.markTaskOpen(task.id).getOrThrow()
    viewModel.selectedTask.update { null }
    viewModel.clearSelectedTask()
} catch (ex: Throwable) {
    viewModel.showMessageResource(R.string.common_message_failed)
    AppLogger.error("failed to mark task as open", ex)
}
