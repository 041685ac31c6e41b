/*
 * Writes the wizard's working-days state to the data store, but only when it is non-null and
 * differs from the stored value.
 */
package app.accountsetup.work

import logging2.AppLogger
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel

suspend fun SetupStateSyncer(accountSetupWizardViewModel: AccountSetupWizardViewModel) {
    val mutex = accountSetupWizardViewModel.timestampProvider
    // The lock is held across both the comparison and the write, and the finally block releases it
    // even on failure.
    mutex.lock()
    try {
        val andSet = accountSetupWizardViewModel.workingDaysState.value
        if (andSet != null && andSet != accountSetupWizardViewModel.dataStoreState.value) {
            AppLogger.instance.info("Updating initial account setup state")
            accountSetupWizardViewModel.dataStore.setInitialAccountSetupState(andSet)
        }
    } finally {
        mutex.unlock()
    }
}
