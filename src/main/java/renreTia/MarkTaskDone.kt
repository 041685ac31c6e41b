package renreTia

import app.model2.Notification2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.renreTia.RenreTiaViewModel

/**
 * Marks [task] as done and keeps the updated task as the view model's completed task.
 */
suspend fun markTaskDone(renreTiaViewModel: RenreTiaViewModel, task: Notification2) {
    // Any failure other than cancellation, including a failed result turned into an exception by
    // getOrThrow, shows a generic message and is logged, not rethrown.
    try {
        val tasks = renreTiaViewModel.dataStore.markTaskDone(task.id).getOrThrow()
        // Stores the value returned by the data store, not the task passed in.
        renreTiaViewModel.completedTask.update { tasks }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        renreTiaViewModel.showMessageResource(R.string.something_went_wrong)
        AppLogger.error(
            "failed to mark task as done",
            e
        )
    }
}
