/*
 * Renames the template to the given title; a failure is thrown from the result, logged with that
 * title and shown as a generic error.
 */
package app.templates.detail

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

internal suspend fun TemplateDetailViewModel.updateTemplateTitleSuspend(
 title: String
) {
 try {
  renameTemplate(title).getOrThrow()
 } catch (throwable: Throwable) {
  AppLogger.error("Failed to update template with title $title", throwable)
  showMessageResource(R.string.something_went_wrong)
 }
}
