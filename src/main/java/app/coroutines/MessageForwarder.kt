/*
 * Turns the selected media ids into messages, then opens loop selection in forward mode or shows
 * an error.
 */
package app.coroutines

import logging2.AppLogger
import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import ws.loops.app.viewModel.MediaViewModel

/**
 * Forward a bunch of attachments. They must have messages in order to do that.
 */
class MessageForwarder(
    private val viewModel: MediaViewModel
) {
    suspend fun forward() {
        // Selected ids with no matching media file, or whose file has no message id, are dropped
        // by mapNotNull.
        val messageIds = viewModel.selectedMediaIds.value.mapNotNull { id ->
            viewModel.mediaFiles.flow.value
                .firstOrNull { it.id == id }
                ?.messageId
        }

        val result = viewModel.messageProvider.getMessagesByIds(messageIds)

        result.onSuccess { messages ->
            val messageIds = messages.map { it.id }
            // The route carries ids taken from the returned messages, not the requested list.
            viewModel.navigator.navigate(
                LoopSelectionScreenDestination.buildRoute(
                    messageIds = ArrayList(messageIds),
                    mode = ForwardMode.Forward
                )
            )
            // Selection is cleared only on success, so after a failure the user keeps it.
            viewModel.clearSelection()
        }

        result.onFailure {
            viewModel.showMessageResource(2131886518)
            AppLogger.instance.errorWithThrowable("failed to get messages by ids", it)
        }
    }
}
