package app.theme

import app.contacts.InvitedContact
import app.jobs.CancellableJob
import app.util.collections.CollectionUtils
import kotlin.jvm.internal.Ref
import ws.loops.common.network.InviteEndpoint

/**
 * Once matching contacts were found, reports the invited contact with its public profile id,
 * records it and cancels the observing job.
 */
suspend fun InviteFlowEffectHandler.performInvitationFlowCoroutine(
    contacts: List<*>,
    apiResult: InviteEndpoint.ResponseBody,
    invitedContact: InvitedContact,
    inviteSource: InviteSource,
    invites: MutableList<InvitedContact>,
    coroutineObserver: Ref.ObjectRef<CancellableJob?>,
) {
    // With no match yet, nothing is emitted and the observer keeps running until a later list has
    // contacts.
    if (contacts.isEmpty()) return

    val updatedInvitedContact =
        invitedContact.copy(
            publicProfileId = apiResult.invitedProfileUserId,
        )

    output.emit(
        InviteEffect.PublicProfileDetermined(
            CollectionUtils.listOf(updatedInvitedContact),
            inviteSource,
            null,
        ),
    )

    // Recorded before cancelling, so the contact is in the caller's list once observation stops.
    invites += updatedInvitedContact
    // With no job set, nothing is cancelled.
    coroutineObserver.element?.cancel(null)
}
