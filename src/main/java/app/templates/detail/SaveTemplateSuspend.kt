/*
 * Renames the template to the current title state, then opens the loop selection screen in
 * template forward mode for this template id. A failed rename skips the navigation and is logged
 * and shown as a generic error.
 */
package app.templates.detail

import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

internal suspend fun TemplateDetailViewModel.saveTemplateSuspend() {
 try {
  renameTemplate(title = title.state.value).getOrThrow()
  navigator.navigate(
    LoopSelectionScreenDestination.buildRoute(
     forwardMode = ForwardMode.Template,
     templateId = templateId
    )
  )
 } catch (throwable: Throwable) {
  AppLogger.error("Failed to update template $templateId", throwable)
  showMessageResource(R.string.something_went_wrong)
 }
}
