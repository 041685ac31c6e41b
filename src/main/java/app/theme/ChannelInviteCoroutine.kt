/*
 * Handles each channel emitted while an invite is followed. Channels that fail isSpecialChannel
 * are ignored. For the rest, it adds the channel id to the shared publicProfileIds set, builds a
 * db query on publicUserProfileId equal to the invited profile user id, and passes every result
 * list to performInvitationFlowCoroutine together with the same invites list and observer
 * reference.
 */
package app.theme

import app.channels.isSpecialChannel
import app.contacts.InvitedContact
import app.jobs.CancellableJob
import app.messaging2.QueryBuilder
import app.query.searchWithDefaults
import app.ui.util2.collectWith
import kotlin.jvm.internal.Ref
import ws.loops.common.model.Channel
import ws.loops.common.network.InviteEndpoint

/**
 * For a matching channel, remembers its id and watches the contacts whose public user profile id
 * is the invited one.
 */
suspend fun InviteFlowEffectHandler.performChannelInviteFlowCoroutine(
    channel: Channel,
    apiResult: InviteEndpoint.ResponseBody,
    invitedContact: InvitedContact,
    inviteSource: InviteSource,
    publicProfileIds: MutableSet<String>,
    invites: MutableList<InvitedContact>,
    coroutineObserver: Ref.ObjectRef<CancellableJob?>,
) {
    // Returning here leaves the id set untouched and starts no search for this channel.
    if (!channel.isSpecialChannel()) return

    publicProfileIds += channel.id()

    val queryBuilder = QueryBuilder()
    queryBuilder.from(db)
    // The property reference reads publicUserProfileId from KnownLooper records, so equalTo
    // compares against that field.
    queryBuilder.property(PublicUserProfileIdGetter.INSTANCE)
    queryBuilder.equalTo(apiResult.invitedProfileUserId)
    val query = queryBuilder.query

    // Each list the search emits goes to the handler, which returns at once when the list is
    // empty.
    db
        .searchWithDefaults(query)
        .collectWith { contacts: List<*> ->
            performInvitationFlowCoroutine(
                contacts,
                apiResult,
                invitedContact,
                inviteSource,
                invites,
                coroutineObserver,
            )
        }
}
