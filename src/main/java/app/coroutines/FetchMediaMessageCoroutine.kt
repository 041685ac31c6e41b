/*
 * Loads ids through loadChatMemberIds and posts a MessageAddedEvent for the first one to
 * mediaItemsHolder. A failed load clears the selection menu, shows an error, logs it and falls
 * back to an empty list.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

/**
 * Posts the first message of the media-containing messages list
 */
class FetchMediaMessageCoroutine(private val viewModel: BundledMediaPreviewViewModel) {
    suspend fun run() {
        val messageIds = viewModel.loadChatMemberIds().getOrElse { t ->
            viewModel.clearSelectionMenu()
            viewModel.showMessageResource(R.string.error_unexpected_try_later)

            AppLogger.instance.error("Failed to fetch media containing message", t)
            emptyList()
        }

        // An empty result, from a failure or from no ids, returns without posting anything.
        val messageId = messageIds.firstOrNull() ?: return
        viewModel.mediaItemsHolder.postValue(MessageAddedEvent(messageId))
    }
}
