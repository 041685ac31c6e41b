/*
 * Invites one contact through the invite manager and turns any thrown error into a log entry and a
 * user-facing message.
 */
package app.coroutines

import analytics.AnalyticsEvent
import app.channel.UIContact
import app.theme.InviteSource
import logging2.AppLogger
import ws.loops.app.R

suspend fun inviteUser(host: ChannelsViewModel, invite: UIContact, isAdmin: Boolean, channelId: AnalyticsEvent, inviteOptions: InviteSource) {
    try {
        // The contact is paired with its admin flag in a single-entry map.
        val inviteMap = mapOf(invite to isAdmin)
        host.inviteManager.startInviteJob(inviteMap, channelId, inviteOptions)
    } catch (e: Throwable) {
        AppLogger.instance.error("Failed to invite $invite", e)
        // The error string is formatted with the contact's name.
        host.showMessage(host.context.getString(R.string.error_inviting_user).format(invite.name))
    }
}
