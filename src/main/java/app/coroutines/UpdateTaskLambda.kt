/*
 * Saves one task through taskStore with sync enabled. On any Throwable it logs the failure with
 * the task id and shows the default error message instead of rethrowing.
 */
package app.coroutines

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

internal class UpdateTaskLambda(private val viewModel: TodoViewModel, private val task: Notification2) {
    suspend operator fun invoke() {
        try {
            viewModel.taskStore.saveTask(task, sync = true)
        } catch (th: Throwable) {
            AppLogger.error("failed to update task with id ${task.id}", th)
            viewModel.showMessageResource(R.string.default_error_message)
        }
    }
}
