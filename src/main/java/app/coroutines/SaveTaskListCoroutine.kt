/*
 * Creates a new task list named by the user from the current open tasks and template values, then
 * opens its template detail screen. A failure is logged and shown as a retry-later message.
 */
package app.coroutines

import app.navigation.TemplateDetailScreen
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

internal suspend fun TodoViewModel.saveTaskList(listName: String) {
    try {
        val taskRepository = componentManager.taskRepository()
        // A null categorization becomes an empty list, so createTask is still called, with no
        // tasks.
        val openTasks = categorizedTasks.value?.openTasks.orEmpty()
        // The first parameter is left at its default value.
        val createdTask = taskRepository.createTask(
            name = listName,
            tasks = openTasks,
            templateValues = templateValues.value
        ).getOrThrow()
        navigator.navigate(TemplateDetailScreen.buildRoute(createdTask.id, null))
    } catch (t: Throwable) {
        AppLogger.logger.error("failed to save list", t)
        showMessageResource(R.string.common_error_try_again_later)
    }
}
