/*
 * Marks the task whose id is held in openedChannelState as open, then clears that state. A null
 * id, a failed repository call or any other error is logged and reported as an agenda task error,
 * and in those cases the state is left as it was.
 */
package app.coroutines

import analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel

class MarkTaskOpenAction(private val homeViewModel: HomeViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      val taskId = homeViewModel.openedChannelState.value ?: error("taskId is null")
      val taskRepository = homeViewModel.loggedInComponentManager.taskRepository()
      taskRepository.markTaskOpen(taskId).getOrThrow()
      homeViewModel.openedChannelState.update { null }
    } catch (e: Throwable) {
      AppLogger.logger.errorWithThrowable("Failed to mark task as open", e)
      homeViewModel.metricsProvider.reportError(
        AnalyticsEvent.AgendaTaskError,
        "Failed to mark task as open",
      )
    }
  }
}
