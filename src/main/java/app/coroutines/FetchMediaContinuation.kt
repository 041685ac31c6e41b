/*
 * Loads member ids and posts a MessageDeletedEvent for the first; a failed load clears the
 * selection menu and shows an error.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

suspend fun FetchMediaContinuation(viewModel: BundledMediaPreviewViewModel) {
    val mediaIds = viewModel.loadChatMemberIds().getOrElse {
        viewModel.clearSelectionMenu()
        viewModel.showMessageResource(R.string.unknownError)
        AppLogger.error("Failed to fetch media containing message", it)
        emptyList()
    }
    // Empty results, including after a failure, return without posting.
    val lastItemId = mediaIds.firstOrNull() ?: return
    viewModel.mediaItemsHolder.post(MessageDeletedEvent(lastItemId))
}
