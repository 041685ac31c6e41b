/*
 * Forwards the selected files: each selected attachment id is mapped to a message id through the
 * matching item's title, those messages are fetched, and the loop selection screen opens in
 * forward mode. Selection clears only after a successful fetch; a failure shows a message and is
 * logged.
 */
package app.files

import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesViewModel

class ForwardFilesMessages(
    private val viewModel: FilesViewModel,
) {
    suspend fun run() {
        val selectedIds = viewModel.selectedFileIds.value
        val messageIds = ArrayList<String>()
        for (fileId in selectedIds) {
            val item = viewModel.messageItems.value.firstOrNull { it.attachmentId == fileId } ?: continue
            // An id with no matching item or a null title is skipped, so an empty list can still
            // reach the provider.
            messageIds.add(item.title ?: continue)
        }
        val result = viewModel.messageProvider.getMessagesByIds(messageIds)
        if (result.isSuccess) {
            val messages = result.getOrThrow()
            val ids = ArrayList(messages.map { it.id })
            val route = LoopSelectionScreenDestination.buildRoute(
                messageIdsOrFileIds = ids,
                mode = ForwardMode.Forward,
            )
            viewModel.navigator.navigate(route)
            viewModel.clearSelection()
        }
        result.exceptionOrNull()?.let {
            viewModel.showMessageResource(R.string.forward_fail)
            AppLogger.logger.error("failed to get messages by ids", it)
        }
    }
}
