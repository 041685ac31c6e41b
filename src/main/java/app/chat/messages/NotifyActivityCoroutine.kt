/*
 * Hands a contact insert to a ContactInsertJob run on the IO dispatcher, using the activity held
 * by the activity provider. The job gets the current name map and the message's first attachment
 * when that attachment is a contact. Without an activity, nothing happens.
 */
package app.chat.messages

import app.sync.MessageRelay
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message
import app.model2.ContactAttachment
import app.ui.runWithContextSuspend
import app.attachments.ContactInsertJob
import kotlinx.coroutines.Dispatchers

class NotifyActivityCoroutine(
    chatModel: ChatViewModel,
    message: Message,
) {
    private val viewModel = chatModel
    private val message = message

    suspend fun run() {
        val provider = viewModel.activityProvider
        // The cast throws ClassCastException if activityProvider is not a MessageRelay.
        val activity = (provider as MessageRelay).activity
        if (activity != null) {
            val attachments = message.attachments
            // Only the first attachment is used; a null or empty attachment list gives null.
            val attachment =
                if (attachments != null) {
                    attachments.firstOrNull()
                } else {
                    null
                }
            // An attachment of any other type becomes null through the safe cast.
            val insertJob =
                ContactInsertJob(
                    activity,
                    null,
                    viewModel.looperNameRepository.nameMap.value,
                    attachment as? ContactAttachment,
                )
            runWithContextSuspend(Dispatchers.IO, insertJob)
        }
    }
}
