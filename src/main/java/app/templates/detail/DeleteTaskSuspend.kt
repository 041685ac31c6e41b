/*
 * Deletes a task's template items by its id, then clears the selection and hides the bottom sheet;
 * failures are logged and reported.
 */
package app.templates.detail

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

internal suspend fun TemplateDetailViewModel.deleteTaskSuspend(
 task: Notification2
) {
 try {
  deleteTemplateItems(taskId = task.id).getOrThrow()
  // Reached only when the deletion succeeds, because getOrThrow throws before the selection and
  // sheet state are reset.
  clearSelection()
  stateHandle.set("IS_BOTTOM_SHEET_VISIBLE", false)
 } catch (throwable: Throwable) {
  AppLogger.error("Failed to delete task ${task.id}", throwable)
  showMessageResource(R.string.something_went_wrong)
 }
}
