/*
 * Invites a set of users through the view model's invite manager, adds the users who remain to the
 * parent channel, then clears the loading flag and navigates back. Every step reads shared
 * view-model state. Any thrown error, including a failed Result surfaced by getOrThrow, lands in
 * one catch that clears loading and shows an error message.
 */
package app.coroutines

import app.analytics.AnalyticsEvent
import app.theme.InviteSource
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.AddParticipantsViewModel
import ws.loops.common.model.Channel

class AddParticipantsInviteJob(
    private val viewModel: AddParticipantsViewModel,
    private val userIds: Set<String>
) {
    suspend fun run() {
        try {
            // Each id maps to its entry in the invite state map, or to null when the map has no
            // entry for it.
            val contactsToInvite = userIds.associateWith { userId ->
                viewModel.usersToInviteState.value[userId]
            }
            // Ids returned by inviteContacts are dropped and the rest become the new members, so
            // ids {a, b, c} with [b] returned give [a, c].
            val newMemberIds = userIds.minus(
                viewModel.inviteManager.inviteContacts(
                    contactsToInvite,
                    AnalyticsEvent.AddParticipantsInviteSent,
                    InviteSource.Chat
                ).getOrThrow()
            ).toList()

            // With no ids left, loading is cleared but the screen stays open and no metric is
            // reported.
            if (newMemberIds.isEmpty()) {
                viewModel.loadingState.update { false }
                AppLogger.info("no new members to invite")
            } else {
                val metrics = viewModel.metrics
                if (viewModel.showAll) {
                    metrics.reportMetric(AnalyticsEvent.AddParticipantsAddAdminsClicked, null)
                } else {
                    metrics.reportMetric(AnalyticsEvent.AddParticipantsAddUsersClicked, null)
                }
                // A null participants value is treated as a channel with no members.
                val members = (viewModel.participantsFlow.value as Channel?)?.members ?: emptyList()
                val existingMemberIds = members.map { it.id }
                // Skips ids already in the channel, so if a is already a member, [a, c] adds only
                // c.
                val membersToAdd = mutableListOf<String>().apply {
                    newMemberIds.forEach { s ->
                        if (!existingMemberIds.contains(s)) {
                            add(s)
                        }
                    }
                }

                viewModel.channelProvider.addMembers(
                    channelId = viewModel.parentId,
                    members = membersToAdd
                ).getOrThrow()
                // In show-all mode, new ids that are not admins of the channel are removed again
                // after being added; the admin list is reread for each id.
                if (viewModel.showAll) {
                    viewModel.channelProvider.removeMembers(
                        channelId = viewModel.parentId,
                        userIds = newMemberIds.filter { userId ->
                            val adminIds = (viewModel.participantsFlow.value as Channel?)?.adminIds ?: emptyList()
                            !adminIds.contains(userId)
                        }
                    ).getOrThrow()
                }
                viewModel.loadingState.update { false }
                viewModel.navigateBack()
            }
        } catch (err: Throwable) {
            viewModel.loadingState.update { false }
            viewModel.showMessageResource(R.string.oopsIssue)
            AppLogger.error("failed to add members", err)
        }
    }
}
