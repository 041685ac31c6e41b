/*
 * Turns the user's logo choice into a file path in the data store and then moves to the next
 * screen. The branch depends on uploadCount compared with the last index of logoFilesState. Any
 * other index picks that suggested entry. At the last index, a null or empty logoUriState means
 * skip and creates a default logo file; otherwise the custom URI is used. Each branch tracks its
 * own analytics event before the file work. Any failure clears the loading flag and shows an error
 * instead of moving on.
 */
package app.onboarding.companyForm

import analytics.AnalyticsEvent
import android.net.Uri
import com.bumptech.glide.X
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import onboarding.showError
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import java.io.File

internal class SaveCompanyLogo(private val viewModel: CompanyLogoViewModel) {
    suspend operator fun invoke() {
        try {
            // For example, three entries give lastIndex 2. An uploadCount of 0 parses the first
            // entry, while 2 falls through to the skip or custom branches below.
            if (viewModel.uploadCount.value != viewModel.logoFilesState.value.lastIndex) {
                // a suggested logo is selected
                viewModel.metrics.track(AnalyticsEvent.OnboardingCompanyLogoKeepItClicked, null)
                val logoUriString = viewModel.logoFilesState.value[viewModel.uploadCount.value]
                val logoUri = Uri.parse(logoUriString)
                val archiveFile = viewModel
                    .fileUtils
                    .X(logoUri)
                    .getOrThrow()
                viewModel.dataStore.setCompanyLogoPath(archiveFile.absolutePath)
                viewModel.goToNextScreen(null)
            } else if (
                viewModel.logoUriState.value == null ||
                viewModel.logoUriState.value == Uri.EMPTY
            ) {
                // no logo set
                viewModel.metrics.track(AnalyticsEvent.OnboardingCompanyLogoSkipClicked, null)
                val archiveFile: File = viewModel.fileUtils.createDefaultLogoFile().getOrThrow()
                viewModel.dataStore.setCompanyLogoPath(archiveFile.absolutePath)
                viewModel.goToNextScreen(null)
            } else {
                // a custom logo is set
                viewModel.metrics.track(AnalyticsEvent.OnboardingCompanyLogoSaveAndContinueClicked, null)
                // The cast to Uri holds because the branch above has already ruled out null.
                val archiveFile = viewModel
                    .fileUtils
                    .X(viewModel.logoUriState.value as Uri)
                    .getOrThrow()
                viewModel.dataStore.setCompanyLogoPath(archiveFile.absolutePath)
                viewModel.goToNextScreen(null)
            }
        } catch (e: Throwable) {
            viewModel.metrics.trackError(AnalyticsEvent.OnboardingCompanyLogoError, "failed to create organization")
            AppLogger.error("failed to create organization", e)
            viewModel.isLoading.update { false }
            viewModel.showError(
                viewModel.getString(R.string.continue_),
                viewModel.getString(R.string.failed_to_create_organization)
            )
        }
    }
}
