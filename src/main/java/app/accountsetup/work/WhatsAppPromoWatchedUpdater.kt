/*
 * Marks the WhatsApp promo setup task as watched in the repository; a failed Result is logged with
 * its exception and not rethrown, so callers continue regardless.
 */
package app.accountsetup.work

import app.model2.ViewEvent
import logging2.AppLogger
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel

suspend fun WhatsAppPromoWatchedUpdater(accountSetupWizardViewModel:AccountSetupWizardViewModel) {
    val th = accountSetupWizardViewModel.loggedInComponentManager.accountSetupRepository().updateSetupTask(
        ViewEvent.WatchWhatsAppPromo,
        true
    ).exceptionOrNull()
    if (th != null) {
        AppLogger.instance.error(
            "failed to update account setup state with WhatsApp promo watched",
            th
        )
    }
}
