package app.mediapreview

import android.net.Uri
import app.media2.parseFileAction
import app.ui.screens2.ScreenComposables
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import ws.loops.app.viewModel.loopSelection.findContact
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.model.Channel

/**
 * The contacts of the contact card at [url] sent into [channel] (SendMessagesToChannel's contact item), each as its
 * contact message: its name, its numbers by type, its photo and the looper who has one of its numbers. A contact that
 * fails is logged and the others still go.
 */
internal class SendContactMessagesCoroutine(
    private val url: String,
    private val viewModel: MediaPreviewViewModel,
    private val channel: Channel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contacts = parseFileAction(viewModel.context, Uri.parse(url)) ?: return
        for (contact in contacts) {
            runCatching {
                val phonesByType = ScreenComposables.phonesByType(contact)
                val looper = viewModel.loggedInComponentManager.userDirectory.findContact(phonesByType.values.flatten())
                viewModel.messageProvider.sendMessage(
                    channel, contact.formattedName.value, phonesByType,
                    replyTo = ScreenComposables.savePhotoToTempFile(viewModel.context, contact), optionsMessageUpload = looper?.id,
                ).getOrThrow()
            }.onFailure { AppLogger.error("failed to send contact message", it) }
        }
    }
}
