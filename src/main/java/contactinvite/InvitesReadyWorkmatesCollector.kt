package contactinvite

import app.theme.UserPreferencesRepository
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel

/**
 * Stores the public profile ids of the invited contacts during onboarding.
 */
suspend fun InvitesReadyWorkmatesCollector(
    repo: UserPreferencesRepository,
    viewModel: InvitesReadyViewModel,
) {
    // Invites without a public profile id are dropped, and an empty list is still stored.
    repo.setOnboardingInvitedContacts(viewModel.invites.mapNotNull { it.publicProfileId })
}
