/*
 * Reloads the message behind the selected media item, emits it as a MessageItem action and then
 * dismisses the media view; a failed fetch is only logged.
 */
package app.coroutines

import app.onboarding.message.MessageItem
import logging.Logger
import ws.loops.app.viewModel.MediaViewModel

class FetchMessageContinuation(
    private val viewModel: MediaViewModel,
) {
    suspend fun invoke() {
        // Only the first selected id is used. If no media file matches it, or the match has no
        // message id, nothing happens.
        val message = viewModel.mediaFiles.value.firstOrNull { it.id == viewModel.selectedMediaIds.value.first() } ?: return
        val messageId = message.messageId ?: return
        viewModel.messageProvider.getMessage(messageId)
            .onSuccess { updatedMessage ->
                val messageItem = MessageItem(updatedMessage)
                viewModel.actions.emit(messageItem)
                // Dismissal comes after the emit, so it runs only once the action has been
                // emitted.
                viewModel.dismiss()
            }
            .onFailure { e ->
                Logger.error("failed to get message by id", e)
            }
    }
}
