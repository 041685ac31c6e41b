package contactinvite

import app.theme.UserPreferencesRepository
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel

/**
 * Stores the public profile ids of the invited contacts during onboarding.
 */
suspend fun NetworkReadyWorkmatesCollector(
    repo: UserPreferencesRepository,
    viewModel: NetworkReadyViewModel,
) {
    repo.setOnboardingInvitedContacts(viewModel.networks.mapNotNull { it.publicProfileId })
}
