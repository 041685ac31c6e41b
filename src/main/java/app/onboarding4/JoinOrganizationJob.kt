/*
 * Sends a join request for the invite code with the onboarding phone number read from the view
 * model's data store, then marks that organization selected. Any failure is logged and shown as a
 * generic message.
 */
package app.onboarding4

import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class JoinOrganizationJob(
    private val viewModel: JoinCompanyViewModel,
    private val inviteCode: String,
) {
    public suspend operator fun invoke() {
        try {
            val phone = viewModel.dataStore.getOnboardingPhoneNumber()
            viewModel.onboardingEndpoint.requestToJoinOrganization(inviteCode, phone).getOrThrow()
            viewModel.availableOrganizationsProvider.setOrganizationSelected(inviteCode, true)
        } catch (ex: Throwable) {
            AppLogger.logger.error("failed to request to join organization", ex)
            viewModel.showMessageResource(R.string.something_went_wrong)
        }
        // Runs after both success and failure, so any error message is cleared either way.
        viewModel.errorMessage.update { null }
    }
}
