package contactinvite

import app.navigation.args.InviteChooserScreenArguments
import app.theme.InviteSource
import com.bumptech.glide.d_2
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel

/**
 * Opens the invite chooser for the invited contacts.
 */
suspend fun InvitesReadyOnboardingCoroutine(viewModel: InvitesReadyViewModel) {
    // A missing active profile id becomes an empty sender instead of stopping navigation.
    val organizationName = d_2.c ?: ""
    // Only invites with a public profile id reach the chooser.
    val inviteIds = viewModel.invites
        .mapNotNull { it.publicProfileId }

    viewModel.navigateToInviteChooser(
        InviteChooserScreenArguments(
            senderId = organizationName,
            invitedUserIds = ArrayList(inviteIds),
            inviteSource = InviteSource.Onboarding,
        )
    )
}
