/*
 * Starts SetupStateSyncer for the given view model in a coroutine on viewModelScope with X_2.a as
 * context, then returns at once; the work is cancelled when the view model is cleared.
 */
package accountsetup

import androidx.lifecycle.viewModelScope
import app.accountsetup.work.SetupStateSyncer
import app.jobs.X_2
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel

fun WizardViewModelAction(viewModel: AccountSetupWizardViewModel) {
    viewModel.viewModelScope.launch(X_2.a) { SetupStateSyncer(viewModel) }
}
