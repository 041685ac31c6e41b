package renreTia

import app.model2.Notification2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.renreTia.RenreTiaViewModel

/**
 * Marks [task] as open again and clears the view model's completed task.
 */
suspend fun markTaskOpen(renreTiaViewModel: RenreTiaViewModel, task: Notification2) {
    // Failures show a generic message and are logged, not rethrown.
    try {
        renreTiaViewModel.dataStore.markTaskOpen(task.id).getOrThrow()
        // Cleared only after the store call succeeds; on failure completedTask keeps its value.
        renreTiaViewModel.completedTask.update { null }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        renreTiaViewModel.showMessageResource(R.string.something_went_wrong)
        AppLogger.error(
            "failed to mark task as open",
            e
        )
    }
}
