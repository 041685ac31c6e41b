/*
 * Records in the data store that the company form onboarding step is completed, using the
 * CompanyForm entry mode.
 */
package app.onboarding.companyForm

import app.onboarding3.WorkspaceEntryMode
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel

internal suspend fun setOnboardingStepCompleted(model: CompanyFormViewModel) {
    val dataStore = model.dataStore
    dataStore.setOnboardingStepCompleted(WorkspaceEntryMode.CompanyForm)
}
