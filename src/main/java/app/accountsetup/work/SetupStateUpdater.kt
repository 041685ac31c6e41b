/*
 * Marks the setup task for the given view event as done (true) in the repository; failures come
 * back as a Result and are only logged, never thrown.
 */
package app.accountsetup.work

import app.model2.ViewEvent
import logging2.AppLogger
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel

suspend fun SetupStateUpdater(accountSetupWizardViewModel:AccountSetupWizardViewModel, viewEvent: ViewEvent) {
    val th = accountSetupWizardViewModel.loggedInComponentManager.accountSetupRepository().updateSetupTask(
        viewEvent,
        true
    ).exceptionOrNull()
    if (th != null) {
        AppLogger.instance.error(
            "failed to update account setup state with type $viewEvent",
            th
        )
    }
}
