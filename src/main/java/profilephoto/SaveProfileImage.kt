/*
 * Saves the photo the user settled on during onboarding. The view model's progress value is read
 * as an index into the suggestion list; the last index is the custom-or-skip slot and uses the
 * view model's own photo URI, while any other index parses that suggestion as a URI and records
 * that the photo came from a suggestion. The chosen URI is uploaded when the flow came from
 * LinkedIn and saved otherwise, and failures other than cancellation are reported, logged, clear
 * the loading flag and show an error dialog.
 */
package profilephoto

import analytics.AnalyticsEvent
import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException
import dialog.showErrorDialog
import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

class SaveProfileImage(
    private val viewModel: ProfilePhotoViewModel
) {

    suspend operator fun invoke() {
        try {
            // toInt truncates the progress value: with three suggestions plus the empty slot,
            // lastIndex is 3, so progress 2.0 gives index 2 and picks the third suggestion.
            val position = viewModel.progress.value.toInt()
            val isEmptySlot = position == viewModel.suggestedProfilePictures.value.lastIndex

            val uri = if (isEmptySlot) {
                // Custom option or skip option was selected.
                val metricEvent = if (viewModel.profilePhotoUri.value == null) {
                    AnalyticsEvent.OnboardingProfilePhotoSkipClicked
                } else {
                    AnalyticsEvent.OnboardingProfilePhotoSaveAndContinueClicked
                }
                viewModel.metricsProvider.reportMetric(metricEvent, null)

                viewModel.profilePhotoUri.value
            } else {
                // Suggestion was saved as user avatar.
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.OnboardingProfilePhotoKeepItClicked, null)

                viewModel.usageProvider.trackEvent(AnalyticsEvent.OnboardingProfilePhotoKeepItClicked)
                // The current usage details are read once and written back with only the
                // suggestion flag changed.
                viewModel.dataStore.setCompanyOnboardingUsageDetails(
                    viewModel.dataStore.getVisibleNotificationsOnce()
                        .copy(isUserPhotoFromSuggestion = true)
                )

                Uri.parse(viewModel.suggestedProfilePictures.value[viewModel.progress.value.toInt()])
            }

            if (viewModel.isFromLinkedIn) {
                // getOrThrow sends a failed upload or save into the catch below, where the error
                // dialog is shown.
                viewModel.uploadPhotoFromUri(uri).getOrThrow()
            } else {
                viewModel.saveProfilePhoto(uri).getOrThrow()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.metricsProvider.reportError(
                AnalyticsEvent.OnboardingProfilePhotoError,
                "failed to update user profile image",
            )
            AppLogger.log.error("failed to update user profile image", e)
            viewModel.isLoading.value = false
            showErrorDialog(
                dialogViewModel = viewModel,
                title = viewModel.getStringResource(2131886516),
                body = viewModel.getStringResource(2131887300)
            )
        }
    }
}
