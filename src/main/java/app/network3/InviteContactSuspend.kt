/*
 * Sends an invite for a contact under the profile's organization and reports failures to the user.
 * A missing organization and any failure from sendInvite end up in the same Result.
 */
package app.network3

import analytics2.AnalyticsEvent
import app.channel.UIContact
import app.theme.InviteSource
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

suspend fun ContactsViewModel.InviteContactSuspend(contact: UIContact, source: InviteSource) {
    val result = runCatching {
        val organization = this.profileStatus.organization.value
            ?: throw IllegalStateException("organization is null")
        sendInvite(contact, organization, AnalyticsEvent.ContactsScreenInviteSent, source).getOrThrow()
    }

    // Any failure is logged and shown as one generic could-not-send message, so the caller never
    // sees an exception.
    result.exceptionOrNull()?.let { exception ->
        AppLogger.error("failed to invite contact", exception)
        showMessage(context.getString(R.string.error_couldnt_send_invite))
    }
}
