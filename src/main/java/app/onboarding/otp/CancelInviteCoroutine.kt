/*
 * Asks the invite endpoint to cancel the user's own invite, then advances onboarding. On failure
 * it clears loading, logs the error and shows an error dialog.
 */
package app.onboarding.otp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class CancelInviteCoroutine(private val viewModel: EmailOtpViewModel) {
    suspend fun run() {
        runCatching {
            viewModel.inviteEndpoint.cancelSelfInvite().getOrThrow()
            viewModel.goToNextScreen(viewModel.isReplacement)
            viewModel.isLoading.update { false }
        }.onFailure {
            // Loading is cleared before the rethrow below, so the spinner stops even when the
            // coroutine is cancelled.
            viewModel.isLoading.update { false }
            // runCatching also catches CancellationException, so it is rethrown here to keep
            // cancellation working.
            if (it is CancellationException) throw it
            Logger.error("failed to cancel self invite", it)
            viewModel.showError(viewModel.getString(R.string.return_code_invalid),
                        viewModel.getString(R.string.error_cancel_email_invite))
        }
    }
}
