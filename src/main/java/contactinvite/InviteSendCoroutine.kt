/*
 * Sends one invite through the invite manager and, if that throws, logs the error and shows a
 * localized failure message formatted with the contact's name.
 */
package contactinvite

import analytics.AnalyticsEvent
import app.channel.UIContact
import app.theme.InviteSource
import logging2.AppLogger
import ws.loops.app.R

/**
 * Sends an invite to a single contact and shows a message if it fails.
 */
suspend fun InviteSendCoroutine(
    manager: ContactSelectionViewModel,
    contact: UIContact,
    connect: Boolean?,
    source: InviteSource,
) {
    runCatching {
        // A null or false connect flag both map to false here.
        manager.inviteManager.startInviteJob(
            invites = mapOf(
                contact to (connect == true)
            ),
            eventName = AnalyticsEvent.OnboardingInviteSent,
            inviteSource = source,
        )

    }.onFailure {
        AppLogger.logger.error("Failed to invite $contact", it)
        val failMsg = manager.context.getString(R.string.invite_failed)
        val name = contact.name
        // The contact's name is the argument for the string resource's format pattern.
        manager.showMessage(String.format(failMsg, name))
    }
}
