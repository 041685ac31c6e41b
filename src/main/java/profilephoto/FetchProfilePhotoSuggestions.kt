package profilephoto

import analytics.AnalyticsEvent
import download.downloadToTempFile
import logging2.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

class FetchProfilePhotoSuggestions(
    private val viewModel: ProfilePhotoViewModel
) {

    /**
     * Every failure but cancellation is caught, and the list becomes a single empty entry, so the
     * custom or skip slot is still offered.
     */
    suspend operator fun invoke() {
        try {
            val response = viewModel
                .onboardingEndpoint
                .getSuggestedProfilePictures()
                .getOrThrow()
                .images
                ?.mapNotNull {
                    // mapNotNull drops images whose download returns null; a null image list
                    // leaves only the empty slot.
                    downloadToTempFile(
                        context = viewModel.context,
                        downloader = viewModel.fileDownloader,
                        fileId = it
                    )
                }
                ?.toMutableList() ?: mutableListOf()

            // Empty last entry stands for the custom photo or skip option.
            response += ""

            viewModel.savedStateHandle["suggestedProfilePictures"] = response
            // Loading ends only after the list is stored.
            viewModel.isLoading.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.metricsProvider.reportError(
                AnalyticsEvent.OnboardingProfilePhotoError,
                "failed to get profile photo suggestions",
            )
            AppLogger.log.error("failed to get profile photo suggestions", e)
            viewModel.isLoading.value = false
            viewModel.savedStateHandle["suggestedProfilePictures"] = listOf("")
        }
    }
}
