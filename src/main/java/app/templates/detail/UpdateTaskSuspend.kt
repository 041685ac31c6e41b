/*
 * Writes the task back without syncing, with progress set to the sort order computed from
 * selectedPosition, then resets the selection state.
 */
package app.templates.detail

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

internal suspend fun TemplateDetailViewModel.updateTaskSuspend(task: Notification2) {
 // selectedPosition must be set before this call, because it is reset to -1 afterwards.
 val updatedTask =
  task.copy(progress = calculateSortOrder(selectedPosition).toDouble())
 itemRepository.updateTask(
  task = updatedTask,
  sync = false
 ).onFailure { exception ->
  AppLogger.error("failed to update task with id: ${updatedTask.id}", exception)
  showMessageResource(R.string.something_went_wrong)
 }
 // Clear the pending selection whether or not the update succeeded
 selectedIndex = null
 selectedPosition = -1
}
