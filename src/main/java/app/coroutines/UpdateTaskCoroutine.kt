/*
 * Toggles a task between done and open through taskStore, reporting the matching metric before the
 * call. A failure is logged with the task and channel ids and shown as a retry-later message.
 */
package app.coroutines

import app.analytics.AnalyticsEvent
import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

internal suspend fun TodoViewModel.updateTask(task: Notification2) {
    try {
        val updatedTask = if (task.isDone()) {
            metricsProvider.reportMetric(AnalyticsEvent.TodoMarkAsOpened)
            taskStore.markTaskOpen(task.id).getOrThrow()
        } else {
            metricsProvider.reportMetric(AnalyticsEvent.TodoMarkAsCompleted)
            taskStore.markTaskDone(task.id).getOrThrow()
        }

        // Selection clears only when the bottom sheet shows and the returned task is done, as
        // after completing one. A null visibility counts as hidden.
        if (bottomSheetVisibleState.value == true && updatedTask.isDone()) {
            clearSelection()
        }
    } catch (t: Throwable) {
        AppLogger.logger.error("failed to update task with id: ${task.id} on channel $channelId", t)
        showMessageResource(R.string.common_error_try_again_later)
    }
}
