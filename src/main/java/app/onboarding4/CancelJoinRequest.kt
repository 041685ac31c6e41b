/*
 * Cancels the pending join request for one email, then unselects that email in the
 * available-organizations provider; failures are logged and shown as a message.
 */
package app.onboarding4

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class CancelJoinRequest(
    private val viewModel: JoinCompanyViewModel,
    private val email: String
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            // getOrThrow throws on a failed result, so the selection below is only changed after
            // the endpoint call succeeds.
            viewModel.onboardingEndpoint.cancelJoinRequest(email).getOrThrow()
            viewModel.availableOrganizationsProvider.setOrganizationSelected(email, false)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.log.error("failed to cancel join request", error)
            viewModel.showMessageResource(R.string.join_company_screen_failed)
        }
        // The saved email is cleared whether or not the cancellation succeeded.
        viewModel.errorMessage.update { null }
    }
}
