/*
 * Reads the onboarding email from the view model's data store and returns it.
 */
package app.onboarding.companyForm

import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel

internal class LoadCompanyLogo(
    private val viewModel: CompanyLogoViewModel
) {
    suspend operator fun invoke() = viewModel.dataStore.getOnboardingEmail()
}
