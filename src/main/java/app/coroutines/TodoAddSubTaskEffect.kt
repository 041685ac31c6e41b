/*
 * Saves a sub task with sync enabled and, once saved, opens its task detail screen in add mode;
 * any failure is logged and shown as the default error message.
 */
package app.coroutines

import logging2.AppLogger
import app.model2.Notification2
import app.navigation.TaskDetailDestination
import taskdetail.ScreenMode
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

/**
 * Saves a sub task and navigates to its detail screen in add mode.
 */
suspend fun TodoAddSubTaskEffect(viewModel: TodoViewModel, subTask: Notification2) {
    try {
        // A failed save throws here, so navigation is skipped.
        viewModel.taskStore.saveTask(subTask, sync = true).getOrThrow()

        viewModel.navigator.navigate(
            TaskDetailDestination.buildRoute(
                taskId = subTask.id,
                selectedSubItemId = null,
                screenMode = ScreenMode.Add
            )
        )
    } catch (e: Throwable) {
        AppLogger.error("failed to add sub task", e)
        viewModel.showMessageResource(R.string.error_message_default)
    }
}
