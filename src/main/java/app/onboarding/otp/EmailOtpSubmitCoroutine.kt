/*
 * Submits the email OTP step: in replacement mode it replaces the email, otherwise it verifies the
 * code. Each call returns a Result, and getOrThrow turns a failure into an exception so both paths
 * share one handler. That handler logs the error, clears the loading flag and publishes a
 * connection or verification message to errorMessage.
 */
package app.onboarding.otp

import errors.isNetworkError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class EmailOtpSubmitCoroutine(private val viewModel: EmailOtpViewModel) {
    suspend operator fun invoke() {
        // runCatching also catches CancellationException, so the handler rethrows it first to keep
        // coroutine cancellation working instead of showing an error.
        runCatching {
            if (viewModel.isReplacement) {
                viewModel.replaceEmail().getOrThrow()
                viewModel.isLoading.update { false }
            } else {
                viewModel.verifyCode().getOrThrow()
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            AppLogger.error("validation failed", e)
            viewModel.isLoading.update { false }
            val errorText = if (isNetworkError(e)) {
                viewModel.getStringResource(R.string.connection_error)
            } else {
                viewModel.getStringResource(R.string.verification_failed)
            }
            viewModel.errorMessage.update { errorText }
        }
    }
}
