/*
 * Sends the shared contacts to one channel, as the per-channel step the fetch continuation runs
 * for every loaded channel. It walks the model's contacts first, then its phone contacts. Each
 * contact's id looks up its entry in selectedFields, which decides which fields and custom fields
 * go into the message.
 */
package app.selsaDex.flow

import logging2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel
import ws.loops.common.model.Channel

/**
 * Sends one contact message to [Channel] for every selected contact; a failed send is logged
 * and does not stop the remaining ones.
 */
class ShareContactsSendContinuation(
    private val model: ShareContactsConfirmationViewModel,
) : suspend (CoroutineScope, Channel) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, channel: Channel) {
        for (contact in model.contacts.value) {
            runCatching {
                // A contact with no entry in selectedFields still gets a message, with null fields
                // and custom fields.
                val fields = model.selectedFields.value[contact.id]
                model.sendContactMessage(
                    channel,
                    contact.firstName,
                    contact.lastName,
                    fields?.fields,
                    fields?.customFields,
                    contact.fullName,
                    contact.id,
                )
            }.exceptionOrNull()?.let {
                // Cancellation is rethrown so cancelling the coroutine ends the loop, rather than
                // being logged as a send failure and moving on to the next contact.
                if (it is CancellationException) throw it
                AppLogger.error("failed to send contact message", it)
            }
        }

        for (contact in model.phoneContacts.value) {
            runCatching {
                val fields = model.selectedFields.value[contact.id]
                // A phone contact may have no last name, so an empty string is sent instead.
                // displayName and contactId fill the full-name and id slots.
                model.sendContactMessage(
                    channel,
                    contact.firstName,
                    contact.lastName ?: "",
                    fields?.fields,
                    fields?.customFields,
                    contact.displayName,
                    contact.contactId,
                )
            }.exceptionOrNull()?.let {
                if (it is CancellationException) throw it
                AppLogger.error("failed to send contact message", it)
            }
        }
    }
}
