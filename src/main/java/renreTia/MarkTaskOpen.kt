/*
 * Asks the data store to reopen the task and clears completedTask only if that succeeds. Any
 * failure other than cancellation shows a generic message and is logged. Cancellation is rethrown
 * so the coroutine still stops.
 */
package renreTia

import app.model2.Notification2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel

/**
 * Marks [task] as open again and clears the view model's completed task.
 */
suspend fun markTaskOpen(todoSummaryViewModel: TodoSummaryViewModel, task: Notification2) {
    try {
        todoSummaryViewModel.dataStore.markTaskOpen(task.id).getOrThrow()
        todoSummaryViewModel.completedTask.update { null }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        todoSummaryViewModel.showMessageResource(R.string.something_went_wrong)
        AppLogger.error(
            "failed to mark task as open",
            e
        )
    }
}
