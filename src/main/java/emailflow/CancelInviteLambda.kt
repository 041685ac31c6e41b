/*
 * Cancels the pending self invite through the view model's invite endpoint, then updates
 * navigation as coming from the PIN screen. Any failure other than coroutine cancellation is
 * logged and shown in an error dialog, and loading is cleared on both paths.
 */
package emailflow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class CancelInviteLambda(private val viewModel: EmailViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.resetState()
            viewModel.inviteEndpoint.cancelSelfInvite().getOrThrow()
            val isEmailReplacement = viewModel.isEmailReplacement
            viewModel.updateNavigation(
                isEmailReplacement = isEmailReplacement,
                fromPINScreen = true,
            )
            viewModel.isLoading2.update { false }
        } catch (t: Throwable) {
            viewModel.isLoading2.update { false }
            // Loading is cleared before this rethrow, so a cancelled coroutine still stops and is
            // not reported as an error.
            if (t is CancellationException) throw t
            AppLogger.error("Failed to cancel self invite", t)
            viewModel.showErrorDialog(
                viewModel.getStringResource(R.string.error_uh_oh),
                viewModel.getStringResource(R.string.cancel_invite_error),
            )
        }
    }
}
