/*
 * Parses a contact file from a URI and sends each contact as its own chat message, running one
 * async job per contact in the caller's scope and waiting for all of them.
 */
package app.chat.messages

import Dd.C_2
import android.net.Uri
import app.contacts.emailsByType
import app.contacts.phonesByType
import app.contacts.savePhotoToTempFile
import app.media2.parseFileAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel

suspend fun CoroutineScope.sendContactsJob(
    uriString: String,
    viewModel: ChatViewModel,
    channel: Channel
) {
    val uri = Uri.parse(uriString)
    // Parsing runs on IO, and a null result ends the job before anything is sent.
    val action = withContext(Dispatchers.IO) { parseFileAction(viewModel.context, uri) } ?: return

    action.map { contact -> async {
        // Failures are caught and logged per contact, so one bad contact does not fail its sibling
        // jobs or the scope.
        runCatching {
            val photoFile = savePhotoToTempFile(viewModel.context, contact)
            val phonesByType = contact.phonesByType()
            val emailsByType = contact.emailsByType()
            // Only the phone numbers are used in the user lookup, and no match leaves userId null.
            val loomUserId = viewModel.loggedInComponentManager.getUserLookup().findByIdentifiers(C_2.q(phonesByType.values))?.id
            viewModel.messageProvider.sendContactMessage(
                channel,
                contact.name.value,
                phonesByType,
                emailsByType,
                photo = photoFile,
                userId = loomUserId
            )
        }.onFailure { AppLogger.error("send contact message failed", it) }
    } }.awaitAll()
}
