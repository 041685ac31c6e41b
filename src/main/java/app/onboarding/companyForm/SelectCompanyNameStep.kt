/*
 * Saves OnboardingStep.CompanyName through the data store's setOnboardingStep when invoked, and
 * does nothing else.
 */
package app.onboarding.companyForm

import onboarding.OnboardingStep
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel

internal class SelectCompanyNameStep(private val viewModel: CompanyNameViewModel) {
    suspend operator fun invoke() {
        viewModel.dataStore.setOnboardingStep(OnboardingStep.CompanyName)
    }
}
