/*
 * Asks the provider for available organizations and only logs a failure, so a successful result is
 * not used here.
 */
package Aj

import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel

suspend fun fetchOrganizations(viewModel: WelcomeViewModel){
    val result = viewModel.availableOrganizationsProvider.fetchAvailableOrganizations()

    result.onFailure { error ->
        AppLogger.error("failed to get available organizations", error)
    }
}
