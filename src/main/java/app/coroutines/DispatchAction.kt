/*
 * Collects the relay's ready events and starts an invite for each emission, using the emitted
 * value as the admin flag.
 */
package app.coroutines

import analytics.AnalyticsEvent
import app.channel.UIContact
import app.sync.MessageRelay
import app.theme.InviteSource

suspend fun dispatchAction(host: ChannelsViewModel, invite: UIContact, channelId: AnalyticsEvent, inviteOptions: InviteSource) {
    val relay = host.activityProvider as MessageRelay
    // collect suspends until the flow completes, so every emission triggers another inviteUser
    // call.
    relay.readyEvents.collect { invites ->
        inviteUser(host, invite, invites as Boolean, channelId, inviteOptions)
    }
}
