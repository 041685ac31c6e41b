/*
 * Reads the stored onboarding email through the view model's data store.
 */
package app.onboarding.companyForm

import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel

internal suspend fun getOnboardingEmail(model: CompanyFormViewModel) = model.dataStore.getOnboardingEmail()
