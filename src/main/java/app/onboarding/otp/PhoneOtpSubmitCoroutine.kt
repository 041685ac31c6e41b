/*
 * Verifies the typed SMS code and then finishes phone onboarding. It updates the email on the
 * returned user, saves the phone number, clears loading, emits a login event, reports a metric and
 * moves to the next screen. Each step runs only if the earlier ones succeeded, because getOrThrow
 * turns a failed Result into an exception that skips the rest. On failure it reports, logs and
 * shows one message, then clears the entered code and the loading flag.
 */
package app.onboarding.otp

import retrofit2.HttpException
import app.auth.LoginEvent
import app.channel.ErrorMessage
import errors.isNetworkError
import errors.isServerError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import analytics.AnalyticsEvent
import app.signin.AuthConfigException
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel

class PhoneOtpSubmitCoroutine(private val viewModel: PhoneOtpViewModel) {
    suspend operator fun invoke() {
        runCatching {
            // With no activity the submission fails immediately, and that failure goes through the
            // same error handling as any other.
            val activity = viewModel.activityProvider.activity
                ?: throw IllegalStateException("activity is null")
            val user = viewModel.identity.verifyPhoneNumber(
                activity,
                viewModel.storedPhone,
                viewModel.code.value
            ).getOrThrow()
            viewModel.identity.updateEmail(user).getOrThrow()
            viewModel.dataStore.setOnboardingPhoneNumber(viewModel.storedPhone)
            viewModel.isLoading.update { false }
            viewModel.usageProvider.onEventEmitted(LoginEvent.INSTANCE)
            viewModel.metricsProvider
                .reportMetric(AnalyticsEvent.OnboardingPhoneOtpVerified, null)
            viewModel.goToNextScreen(null)
        }.onFailure { e ->
            if (e is CancellationException) throw e
            viewModel.metricsProvider
                .reportError(AnalyticsEvent.OnboardingPhoneOtpError, "validation failed")
            AppLogger.error("validation failed", e)
            val ctx = viewModel.context
            // The when takes the first match, so AuthConfigException and HTTP 403 are checked
            // before the broader network and server tests; a 403 opens a dialog instead of setting
            // inline text.
            when {
                e is AuthConfigException -> viewModel.showErrorDialog(
                    viewModel.getStringResource(R.string.number_in_use_title),
                    viewModel.getStringResource(R.string.auth_dev_error_message)
                )
                e is HttpException && e.code() == 403 -> viewModel.showErrorDialog(
                    ctx.getString(R.string.number_in_use_title),
                    viewModel.getStringResource(R.string.number_in_use_message)
                )
                isNetworkError(e) -> setErrorText(ctx.getString(R.string.connection_error))
                // Server errors set the inline text and also show an activity-level dialog, which
                // is skipped when no activity is present.
                isServerError(e) -> {
                    setErrorText(ctx.getString(R.string.internal_error_without_code))
                    viewModel.activityProvider.activity?.showErrorMessage(
                        ErrorMessage(
                            ctx.getString(R.string.interneal_error_title),
                            ctx.getString(R.string.internal_error),
                            ctx.getString(R.string.continue_without_signup),
                            ctx.getColor(R.color.red_500)
                        )
                    )
                }
                else -> setErrorText(ctx.getString(R.string.verification_failed))
            }
            // The entered code is cleared after every failure, so the user must type it again
            // before resubmitting.
            viewModel.code.update { "" }
            viewModel.isLoading.update { false }
        }
    }

    private fun setErrorText(text: String) {
        viewModel.error.update { text }
    }
}
