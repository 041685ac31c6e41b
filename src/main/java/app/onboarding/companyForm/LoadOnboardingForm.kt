/*
 * Loads the onboarding form through the view model's forms provider. If that fails, it logs the
 * error, tracks an error event and shows a message instead of rethrowing.
 */
package app.onboarding.companyForm

import analytics.AnalyticsEvent
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import ws.loops.common.network.FormEndpoint

internal class LoadOnboardingForm(private val viewModel: CompanyLogoViewModel) {
    suspend operator fun invoke() {
        try {
            // getOrThrow turns a failed result into an exception, so the catch below handles it.
            viewModel.formsProvider.loadForm(FormEndpoint.FormType.Onboarding).getOrThrow()
        } catch (e: Throwable) {
            AppLogger.error("Failed to load form", e)
            viewModel.metricsProvider.track(AnalyticsEvent.OnboardingCompanyFormError, null)
            viewModel.showMessageResource(R.string.failed_to_create_organization)
        }
    }
}
