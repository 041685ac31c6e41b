/*
 * Loads the onboarding form; on failure it logs, reports a metric and shows a generic error,
 * without rethrowing.
 */
package app.onboarding.companyForm

import analytics2.AnalyticsEvent
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel
import ws.loops.common.network.FormEndpoint

internal suspend fun loadForm(model: CompanyFormViewModel) {
    // runCatching also catches CancellationException, so a cancelled load is treated as a failure.
    runCatching { model.forms.loadForm(FormEndpoint.FormType.Onboarding).getOrThrow() }
        .onFailure { exception ->
            AppLogger.logger.error("Failed to load form", exception)
            model.metrics.reportMetric(AnalyticsEvent.OnboardingCompanyFormError, null)
            model.showMessageResource(R.string.something_wrong)
        }
}
