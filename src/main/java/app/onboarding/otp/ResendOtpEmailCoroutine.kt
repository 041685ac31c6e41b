package app.onboarding.otp

import analytics.ErrorEvent
import auth.AuthProvider
import logging.Logger
import app.signin.EmailSignIn
import analytics2.AnalyticsTracker
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class ResendOtpEmailCoroutine(private val viewModel: EmailOtpViewModel) {
    suspend fun run() {
        // getOrThrow turns a failed result into an exception, so onFailure sees returned and
        // thrown failures alike.
        runCatching {
            viewModel.authProviders.getBinding(AuthProvider.Email)
                .sendOtpEmail(EmailSignIn(viewModel.email, viewModel.isReplacement)).getOrThrow()
        }.onFailure {
            (viewModel.analytics as AnalyticsTracker).run {
                // The event reported depends on whether this is an email replacement.
                reportError(if (viewModel.isReplacement) ErrorEvent.EmailReplacementEmailOtpError
                            else ErrorEvent.OnboardingEmailOtpError, "failed to resend OTP email")
            }
            Logger.error("failed to resend OTP email", it)
            // The user only sees an error; the send is not retried.
            viewModel.showError(viewModel.getString(R.string.return_code_invalid),
                        viewModel.getString(R.string.unknown_error_description))
        }
    }
}
