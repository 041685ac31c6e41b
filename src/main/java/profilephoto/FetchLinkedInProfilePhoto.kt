/*
 * Gets the onboarding config for the LinkedIn client secret, then exchanges the instance's
 * authorization code through the view model's LinkedIn auth endpoint and passes the result to
 * h_2.w. Any failure other than cancellation is reported as an onboarding profile photo error,
 * logged, shown in an error dialog, and ends with the view model's loading flag set to false.
 */
package profilephoto

import analytics.AnalyticsEvent
import androidx.activity.h_2
import dialog.showErrorDialog
import logging2.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

class FetchLinkedInProfilePhoto(
    private val viewModel: ProfilePhotoViewModel,
    private val authCode: String
) {

    suspend operator fun invoke() {
        try {
            // getOrThrow turns a failed config result into an exception, so the token exchange
            // never runs without a client secret.
            val onBoardingConfig = viewModel.onboardingEndpoint.getOnboardingConfig().getOrThrow()

            viewModel
                .linkedInAuthEndpoint
                .exchangeAuthorizationCode(
                    code = authCode,
                    redirectUri = "https://www.app.example",
                    clientId = "YOUR_LINKEDIN_CLIENT_ID",
                    clientSecret = onBoardingConfig.linkedInClientSecret
                )
                .getOrThrow()
                .also {
                    h_2.w(it)
                }

            // Nothing follows the token exchange; this always ends in the error handling below.
            throw NullPointerException()
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so the coroutine stops instead of
            // reporting an error and showing a dialog.
            throw e
        } catch (e: Throwable) {
            viewModel.metricsProvider.reportError(
                AnalyticsEvent.OnboardingProfilePhotoError,
                "failed to get profile photo from linkedin",
            )
            AppLogger.log.error("failed to get profile photo from linkedin", e)
            showErrorDialog(
                dialogViewModel = viewModel,
                title = viewModel.getStringResource(2131886516),
                body = viewModel.getStringResource(2131887300)
            )
            viewModel.isLoading.value = false
        }
    }
}
