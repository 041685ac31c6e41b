/*
 * Starts a fetch of available organizations through the view model's provider; a failure is only
 * logged, and nothing is returned.
 */
package app.calrator

import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel

class LoadOrganizationsCoroutine
(private val viewModel: SocialProofViewModel) {

    suspend operator fun invoke() {
        viewModel.availableOrganizationsProvider.fetchAvailableOrganizations()
            .onFailure {
                AppLogger.logger.error("failed to get available organizations", it)
            }
    }

}
