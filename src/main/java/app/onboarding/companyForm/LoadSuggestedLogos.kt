/*
 * Fetches suggested pictures for the logo URI and downloads each one, dropping null results. It
 * passes the list with the company_logos key to savedState.f, then clears the loading flag. On any
 * failure it tracks and logs the error and passes a one-entry list instead.
 */
package app.onboarding.companyForm

import analytics.AnalyticsEvent
import images.downloadImage
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel

internal class LoadSuggestedLogos(private val viewModel: CompanyLogoViewModel) {
    suspend operator fun invoke() {
        try {
            // fetch the suggested logos
            viewModel.onboardingEndpoint.getSuggestedPictures(viewModel.logoUri).getOrThrow().pictures?.mapNotNull { url ->
                downloadImage(viewModel.context, viewModel.fileDownloader, url)
            }.orEmpty().toMutableList().apply {
                // This entry is always appended last, so the list is never empty. SaveCompanyLogo
                // treats the last index as no suggestion chosen; for example, two downloads give
                // lastIndex 2.
                add("")
            }
                .let { viewModel.savedState.f(it, "company_logos") }
            viewModel.isLoading.update { false }
        } catch (error: Throwable) {
            viewModel.metrics.trackError(AnalyticsEvent.OnboardingCompanyLogoError, "failed to get company logo suggestions")
            AppLogger.error("failed to get company logo suggestions", error)
            viewModel.isLoading.update { false }
            viewModel.savedState.f(listOf(""), "company_logos")
        }
    }
}
