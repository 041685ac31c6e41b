package renreTia

import app.model2.Notification2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel

/**
 * Marks [task] as done and keeps the updated task as the view model's completed task.
 */
suspend fun markTaskDone(todoSummaryViewModel: TodoSummaryViewModel, task: Notification2) {
    // Any failure other than cancellation, including a failed result turned into an exception by
    // getOrThrow, shows a generic message and is logged, not rethrown.
    try {
        val tasks = todoSummaryViewModel.dataStore.markTaskDone(task.id).getOrThrow()
        // Stores the value returned by the data store, not the task passed in.
        todoSummaryViewModel.completedTask.update { tasks }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        todoSummaryViewModel.showMessageResource(R.string.something_went_wrong)
        AppLogger.error(
            "failed to mark task as done",
            e
        )
    }
}
