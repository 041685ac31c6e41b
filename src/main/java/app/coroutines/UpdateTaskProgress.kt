/*
 * Moves a task to the progress value computed for the view model's current index and reports any
 * store failure. It then resets the index state whether or not the update succeeded.
 */
package app.coroutines

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

suspend fun updateTaskProgress(viewModel: TodoViewModel, task: Notification2) {
    // The computed position is converted to Double because it is stored as the task's progress.
    val newProgress = viewModel.calculateNewPosition(viewModel.currentIndex).toDouble()

    val updatedTask = task.copy(progress = newProgress)
    val result = viewModel.taskStore.updateTask(updatedTask, false)
    result.exceptionOrNull()?.let { e ->
        AppLogger.instance.error("failed to update task with id: ${updatedTask.id} on channel ${viewModel.channelId}", e)
        viewModel.showMessageResource(R.string.failed_generic_error)
    }

    // Clearing these values after every attempt means the next move has to set a fresh index.
    viewModel.cachedIndex = null
    viewModel.currentIndex = -1
}
