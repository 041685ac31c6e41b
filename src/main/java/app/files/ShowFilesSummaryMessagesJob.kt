/*
 * Forwards the messages behind the selected files. Each selected attachment id is mapped to the
 * title of its filtered file, the messages are loaded in one call, and the loop selection screen
 * opens in Forward mode with their ids.
 */
package app.files

import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class ShowFilesSummaryMessagesJob(private val viewModel: FilesSummaryViewModel) {
    suspend operator fun invoke() {
        // Selections with no matching file, or a null filtered list, are dropped, so selecting a
        // and b when only a matches yields one id.
        val messageIds = viewModel.selectedIds.value.mapNotNull { selected ->
            viewModel.filteredFiles.value?.firstOrNull { it.attachmentId == selected }?.title
        }
        // The selection is reset before the fetch, so it stays cleared even when loading fails.
        viewModel.resetSelection()
        val messageResult = viewModel.messageProvider.getMessagesByIds(messageIds)
        messageResult.getOrNull()?.let {
            val destination = LoopSelectionScreenDestination.createRoute(
                selectedMessageIds = ArrayList(it.map { it.id }),
                forwardMode = ForwardMode.Forward,
                source = "files_summary_screen",
            )
            viewModel.navigator.navigate(destination)
        }
        messageResult.exceptionOrNull()?.let {
            viewModel.showMessageResource(R.string.unable_to_get_messages)
            AppLogger.instance.error("failed to get messages by ids", it)
        }
    }
}
