/*
 * Asks the provider to fetch available organizations with the flag set to true and only logs a
 * failure; the fetched list itself is not used here.
 */
package app.onboarding4

import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class LoadAvailableOrganizations(
    private val viewModel: JoinCompanyViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        val organizations = viewModel.availableOrganizationsProvider.fetchAvailableOrganizations(true)
        val error = organizations.exceptionOrNull()
        if (error != null) {
            AppLogger.log.error("failed to get available organizations", error)
        }
    }
}
