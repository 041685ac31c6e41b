/*
 * Validates the organization through the view model and, if valid, navigates to the working-hours
 * route; failures are only logged.
 */
package app.onboarding4

import logging2.AppLogger
import app.navigation.WorkingHoursScreen
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class ValidateOrganizationJob(
    private val viewModel: JoinCompanyViewModel,
) {
    public suspend operator fun invoke() {
        try {
            val response = viewModel.validateOrganization().getOrThrow()
            // A null or false flag leaves the screen unchanged and shows no message.
            if (response.valid == true) {
                val route = WorkingHoursScreen.buildRoute(true)
                viewModel.goToNextScreen(route)
            }
        } catch (ex: Throwable) {
            AppLogger.logger.error("failed to validate organization", ex)
        }
    }
}
