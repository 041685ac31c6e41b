/*
 * Resends the OTP email by signing in again through the email auth provider with the current email
 * and replacement flag. Any error other than cancellation is reported to metrics, logged, and
 * shown as an error dialog; success does nothing further here.
 */
package app.onboarding.otp

import analytics.AnalyticsEvent as ErrorEvent
import app.model2.AuthProvider
import logging2.AppLogger as Logger
import app.signin.EmailSignIn
import kotlinx.coroutines.CancellationException
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class ResendOtpEmailCoroutine(private val viewModel: EmailOtpViewModel) {
    suspend fun run() {
        runCatching {
            viewModel.authProviderFactory.signInWith(AuthProvider.Email)
                .signInWithOptions(EmailSignIn(viewModel.email, viewModel.isReplacement)).getOrThrow()
        }.onFailure {
            // Cancellation is rethrown first, so a cancelled resend reports nothing and shows no
            // dialog.
            if (it is CancellationException) throw it
            viewModel.metricsProvider.run {
                // The metrics event depends on the flow: replacing an email reports the
                // replacement event, while normal onboarding reports the onboarding event.
                reportError(if (viewModel.isReplacement) ErrorEvent.EmailReplacementEmailOtpError
                            else ErrorEvent.OnboardingEmailOtpError, "failed to resend OTP email")
            }
            Logger.error("failed to resend OTP email", it)
            // The dialog pairs the invalid-code title with a generic unknown-error description.
            viewModel.showErrorDialog(viewModel.getStringResource(R.string.return_code_invalid),
                        viewModel.getStringResource(R.string.unknown_error_description))
        }
    }
}
