/*
 * Builds invite chooser arguments from the network view model's contacts and navigates there with
 * the onboarding source.
 */
package contactinvite

import app.navigation.args.InviteChooserScreenArguments
import app.theme.InviteSource
import com.bumptech.glide.d_2
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel

/**
 * Opens the invite chooser for the contacts in the network.
 */
suspend fun NetworkReadyOnboardingCoroutine(viewModel: NetworkReadyViewModel) {
    val organizationName = d_2.c ?: ""
    // Contacts without a public profile id are dropped, so this list may be shorter than networks.
    val inviteIds = viewModel.networks
        .mapNotNull { it.publicProfileId }

    viewModel.navigateToInviteChooser(
        InviteChooserScreenArguments(
            senderId = organizationName,
            invitedUserIds = ArrayList(inviteIds),
            inviteSource =  InviteSource.Onboarding,
        )
    )
}
