/*
 * Marks a task done in the task repository. Only if that succeeds does it set openedChannelState
 * to the task id. A failure is logged and reported to metrics, with no message shown.
 */
package app.coroutines

import app.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel

internal suspend fun HomeViewModel.markTaskCompleted(taskId: String) {
    try {
        loggedInComponentManager.taskRepository().markTaskDone(taskId).getOrThrow()
        openedChannelState.update { taskId }
    } catch (t: Throwable) {
        AppLogger.logger.error("Failed to mark task as completed", t)
        metricsProvider.reportError(AnalyticsEvent.AgendaTaskError, "Failed to mark task as completed")
    }
}
