/*
 * Marks a task done through the task store, makes the returned task the selected one and posts
 * DataUpdated; any failure shows an error message and is logged.
 */
package app.coroutines

import app.events.DataUpdated
import app.model2.Notification2
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoCategoryViewModel

class MarkTodoDoneTask(
    private val viewModel: TodoCategoryViewModel,
    private val task: Notification2
) {
    suspend operator fun invoke() {
        try {
            val updated = viewModel.taskStore.markTaskDone(task.id).getOrThrow()

            viewModel.selectedTask.update { updated }

            // trySend does not suspend, and its result is ignored, so the event is dropped if the
            // channel cannot take it.
            viewModel.channel.trySend(DataUpdated)
        } catch (e: Throwable) {
            viewModel.showMessageResource(R.string.errorToastMessage)
            AppLogger.instance.error("failed to mark todo as done", e)
        }
    }
}
