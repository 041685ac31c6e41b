/*
 * Deletes a task and then its subtasks, reporting failures through the logger and a generic error
 * message before clearing the selection. The subtask list is read before the parent is deleted,
 * and subtasks are deleted only if the parent deletion succeeded.
 */
package app.coroutines

import logging2.AppLogger
import app.model2.Notification2
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

suspend fun deleteTaskSubtasks(viewModel: TodoViewModel, task: Notification2) {
    // If listing fails, subItems is null, so the parent is still deleted but no subtasks are.
    val subItems = viewModel.taskStore.listSubtasks(task.id).getOrElse { e ->
        AppLogger.instance.error("Failed to get subItems for task: ${task.id}", e)
        null
    }

    val result = viewModel.taskStore.deleteTask(task.id, true)
    if (result.isSuccess) {
        // Each subtask failure is logged and shown on its own without stopping the rest.
        subItems?.map {
            viewModel.taskStore.deleteTask(it.id, true)
                .exceptionOrNull()?.let { e ->
                AppLogger.instance.error("Failed to delete sub task ${it.id} in channel ${viewModel.channelId}", e)
                viewModel.showMessageResource(R.string.failed_generic_error)
            }
        }
    }

    result.exceptionOrNull()?.let { e ->
        AppLogger.instance.error("Failed to delete ${task.id} in channel ${viewModel.channelId}", e)
        viewModel.showMessageResource(R.string.failed_generic_error)
    }

    viewModel.clearSelection()
}
