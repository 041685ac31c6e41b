/*
 * Observes the channel whose id the invite API returned, wrapped by tickerFlow with
 * InviteChannelTicker and made cancellable. Each emitted channel is handed to
 * performChannelInviteFlowCoroutine along with the shared id set, invites list and observer
 * reference.
 */
package app.theme

import app.contacts.InvitedContact
import app.jobs.CancellableJob
import app.ui.util2.cancellable
import app.ui.util2.collectWith
import app.ui.util2.tickerFlow
import app.ui.util2.wrap2
import app.util.collections.CollectionUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import ws.loops.common.model.Channel
import ws.loops.common.network.InviteEndpoint

/**
 * Follows the channel returned for an invite; any failure is reported as a failed submission.
 */
internal suspend fun InviteFlowEffectHandler.inviteSubmitCoroutine(
    apiResult: InviteEndpoint.ResponseBody,
    invitedContact: InvitedContact,
    inviteSource: InviteSource,
    publicProfileIds: MutableSet<String>,
    invites: MutableList<InvitedContact>,
    coroutineObserver: Ref.ObjectRef<CancellableJob?>,
) {
    try {
        tickerFlow(
            wrap2(manager.channels().observeById(apiResult.channelId)),
            InviteChannelTicker,
        ).cancellable().collectWith { channel: Channel ->
            performChannelInviteFlowCoroutine(
                channel,
                apiResult,
                invitedContact,
                inviteSource,
                publicProfileIds,
                invites,
                coroutineObserver,
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops rather than being reported as a failed
        // invite.
        throw e
    } catch (e: Exception) {
        // Any other exception ends the collection and emits one InviteSubmitFailed that lists only
        // this invited contact.
        output.emit(
            InviteEffect.InviteSubmitFailed(
                e,
                CollectionUtils.listOf(invitedContact),
                inviteSource,
            ),
        )
    }
}
