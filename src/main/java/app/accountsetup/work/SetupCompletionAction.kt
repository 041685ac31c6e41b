/*
 * Finishes the setup wizard: reads two stored flags, starts the completion action in the session
 * scope, marks setup completed, and pops the screen if asked; other failures are logged and shown.
 */
package app.accountsetup.work

import app.auth.AccountSetupCompletedAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel

suspend fun SetupCompletionAction(accountSetupWizardViewModel: AccountSetupWizardViewModel, shouldExit: Boolean) {
    try {
        val userSession = accountSetupWizardViewModel.loggedInComponentManager.userSession()
        val preferences = userSession.preferences
        val onboardingVersion = preferences.prefs.getInt("onboarding_version", 0)
        val isCompanyCreator = preferences.prefs.getBoolean("is_company_creator", false)
        // Runs in the session scope, apart from the caller's coroutine, so its errors do not reach
        // the catches below.
        userSession.scope.launch(block = AccountSetupCompletedAction(onboardingVersion, userSession, isCompanyCreator))
        accountSetupWizardViewModel.loggedInComponentManager.accountSetupRepository().markSetupCompleted()
        if (shouldExit) {
            accountSetupWizardViewModel.navigator.popBackStack()
        }

    } catch (ce: CancellationException) {
        // Rethrown so that cancellation propagates instead of being shown as an error.
        throw ce
    } catch (th: Throwable) {
        AppLogger.instance.error("failed to complete account setup", th)
        accountSetupWizardViewModel.showMessageResource(ws.loops.app.R.string.failed_to_complete_account_setup)
    }
}
