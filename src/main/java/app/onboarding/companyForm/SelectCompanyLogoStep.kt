/*
 * Saves OnboardingStep.CompanyLogo through the data store's setOnboardingStep when invoked, and
 * does nothing else.
 */
package app.onboarding.companyForm

import onboarding.OnboardingStep
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel

internal class SelectCompanyLogoStep(private val viewModel: CompanyLogoViewModel) {
    suspend operator fun invoke() {
        viewModel.dataStore.setOnboardingStep(OnboardingStep.CompanyLogo)
    }
}
