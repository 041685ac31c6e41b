/*
 * Validates the organization each time the flow emits a non-blank string: a valid response
 * navigates to the working-hours screen in onboarding mode, while an invalid response or an error
 * shows the failure message.
 */
package app.onboarding4

import app.navigation.WorkingHoursScreen
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class OrganizationApprovalCollector(
    scope: CoroutineScope,
    private val viewModel: JoinCompanyViewModel
) : FlowCollector<String> {

    private suspend fun validateApprovedOrganization(email: String) {
        // Blank strings are skipped, so no validation request is made for them.
        if (email.isBlank()) {
            return
        }
        runCatching {
            // The emitted string is only checked for blankness; validateOrganization is called
            // without it.
            val response = viewModel.validateOrganization().getOrThrow()
            if (!response.valid) {
                AppLogger.log.warn("organization is not valid after approval")
                viewModel.showMessageResource(R.string.join_company_screen_failed)
            } else {
                viewModel.goToNextScreen(
                    WorkingHoursScreen.buildRoute(isOnboarding = true)
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.log.error("failed to validate organization", error)
            viewModel.showMessageResource(R.string.join_company_screen_failed)
        }
    }

    override suspend fun emit(value: String) {
        validateApprovedOrganization(value)
    }
}
