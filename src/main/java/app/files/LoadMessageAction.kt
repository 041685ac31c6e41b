/*
 * Finds the item matching the first selected attachment id and uses its title as a message id; on
 * success it clears the selection before sending MessageLoadedEvent.
 */
package app.files

import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesViewModel

class LoadMessageAction(private val viewModel: FilesViewModel) {
    suspend fun run() {
        val fileToLoad = viewModel.messageItems.value.firstOrNull {
            // The selection must be non-empty, because first() throws otherwise.
            it.attachmentId == viewModel.selectedFileIds.value.first()
        }

        val messageId = fileToLoad?.title ?: return
        viewModel.messageProvider.getMessage(messageId).fold(
            onSuccess = {
                viewModel.clearSelection()
                viewModel.events.send(MessageLoadedEvent(it))
            },
            onFailure = {
                AppLogger.logger.error("failed to get message by id $messageId", it)
            }
        )
    }

}
