/*
 * Invites a contact from the home screen. With no contact, it tracks the invite and opens the
 * invite bottom sheet for the organization. With a contact, it sends the invite directly and tags
 * it as coming from search. Any failure is logged and shown as a retry-later message.
 */
package app.coroutines

import app.analytics.AnalyticsEvent
import app.channel.UIContact
import app.navigation.InviteBottomSheetRoute
import app.theme.InviteSource
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.HomeViewModel

internal suspend fun HomeViewModel.inviteContact(contact: UIContact?) {
    try {
        // error throws when the value of userAvatarFlow is null, so the catch below turns it into
        // the generic message.
        val organization = userAvatarFlow.value ?: error("organization is null")
        if (contact == null) {
            trackInvite(null, AnalyticsEvent.HomeScreenInviteSent, InviteSource.Home)
            navigator.navigate(InviteBottomSheetRoute.build(organization, null))
        } else {
            sendInvite(
                contact = contact,
                organization = organization,
                analyticsEvent = AnalyticsEvent.HomeScreenInviteSent,
                source = InviteSource.Search
            ).getOrThrow()
        }
    } catch (t: Throwable) {
        AppLogger.logger.error("failed to invite contact", t)
        showMessage(context.getString(R.string.common_error_try_again_later))
    }
}
