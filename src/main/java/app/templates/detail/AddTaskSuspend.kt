/*
 * Hands the task to the view model's removeItem and unwraps the result, so any failure is logged
 * and shown to the user as a generic error.
 */
package app.templates.detail

import app.model2.Notification2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

internal suspend fun TemplateDetailViewModel.addTaskSuspend(task: Notification2) {
 try {
  removeItem(item = task).getOrThrow()
 } catch (exception: Throwable) {
  AppLogger.error("Failed to add new task", exception)
  showMessageResource(R.string.something_went_wrong)
 }
}
