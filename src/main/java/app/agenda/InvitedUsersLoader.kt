/*
 * Builds InvitedUserItem entries for invitations whose invitee profile the local Realm lookup
 * returns, then passes the list to d_2.X0.
 */
package app.agenda

import app.model2.Invitation
import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.app.viewModel.home.HomeCardsViewModel

/**
 * A failed lookup is logged with both ids and its invite is dropped, so the list can be shorter
 * than invites. An empty input gives an empty list.
 */
suspend fun HomeCardsViewModel.loadInvitedUsers(invites: List<Invitation>) = d_2.X0(
    invites.mapNotNull { invite ->
        val user = profileRepository.getFromRealm(invite.inviteeId)
            .onFailure { error -> AppLogger.error("failed to get public user profile with id ${invite.inviteeId} from invite id ${invite.id}", error) }
            .getOrNull() ?: return@mapNotNull null

        InvitedUserItem(invite = invite, user = user)
    }
)
