/*
 * Opens the message behind the first selected file. It finds the message item whose attachment id
 * matches that selection and fetches the message. On success it clears the selection and sends
 * MessageOpenedEvent; a failure is only logged.
 */
package app.files

import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesViewModel

class FetchSelectedMessageJob(private val viewModel: FilesViewModel) {
    suspend operator fun invoke() {
        // The matching item's title is used as the message id, and if no item matches, the job
        // ends with no event and no log.
        val messageId = viewModel.messageItems.value
            .firstOrNull { it.attachmentId == viewModel.selectedFileIds.value.firstOrNull() }
            ?.title ?: return
        val messageResult = viewModel.messageProvider.getMessage(messageId)
        messageResult.getOrNull()?.let {
            viewModel.clearSelection()
            viewModel.events.send(MessageOpenedEvent(it))
        }
        messageResult.exceptionOrNull()?.let {
            AppLogger.instance.error("failed to get message by id", it)
        }
    }
}
