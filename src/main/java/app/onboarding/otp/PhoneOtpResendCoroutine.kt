/*
 * Asks the identity service to send or resend an SMS code to the stored phone number, depending on
 * the constructor flag. Any failure other than cancellation is reported to analytics, logged, and
 * shown as an error dialog on the current activity. An HTTP 462 gets a number-in-use message that
 * includes the status code. Server errors get an internal-error dialog with a
 * continue-without-signup option in red. Anything else gets a generic sending error. When no
 * activity is available, nothing is shown.
 */
package app.onboarding.otp

import retrofit2.HttpException
import app.channel.ErrorMessage
import errors.isServerError
import kotlinx.coroutines.CancellationException
import logging2.AppLogger
import analytics.AnalyticsEvent
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel

class PhoneOtpResendCoroutine(
    private val viewModel: PhoneOtpViewModel,
    private val resend: Boolean
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.identity.sendPhoneVerificationCode(viewModel.storedPhone, resend, true).getOrThrow()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            viewModel.metricsProvider
                .reportError(AnalyticsEvent.OnboardingPhoneOtpError, "failed to resend OTP SMS")
            AppLogger.error("failed to resend OTP SMS", e)
            // Only a retrofit HttpException carries a status code; any other failure leaves apiEx
            // null and skips the 462 branch.
            val apiEx = e as? HttpException
            val context = viewModel.context
            // The 462 check runs before isServerError, so that status always gets the
            // number-in-use message, whatever isServerError would say about it.
            if (apiEx != null && apiEx.code() == 462) {
                val activity = viewModel.activityProvider.activity
                activity?.showErrorMessage(
                    ErrorMessage(
                        context.getString(R.string.number_in_use_title),
                        context.getString(R.string.number_in_use_error, apiEx.code())
                    )
                )
            } else if (isServerError(e)) {
                val activity = viewModel.activityProvider.activity
                activity?.showErrorMessage(
                    ErrorMessage(
                        context.getString(R.string.interneal_error_title),
                        context.getString(R.string.internal_error),
                        context.getString(R.string.continue_without_signup),
                        context.getColor(R.color.red_500)
                    )
                )
            } else {
                val activity = viewModel.activityProvider.activity
                activity?.showErrorMessage(
                    ErrorMessage(
                        context.getString(R.string.number_in_use_title),
                        context.getString(R.string.error_sending_code)
                    )
                )
            }
        }
    }
}
