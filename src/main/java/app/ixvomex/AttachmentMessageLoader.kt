/*
 * Turns the current selection into the messages that hold those attachments, then opens the loop
 * selection screen to forward them. Selected IDs are matched against attachmentIds to get message
 * IDs, and the messages are fetched in one call. On success the selection is cleared before
 * navigating. On failure an error is shown and logged.
 */
package app.ixvomex

import app.collections.ItemList
import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import logging2.AppLogger
import app.navigation2.NavigationManager
import ws.loops.app.R
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

class AttachmentMessageLoader(
    private val viewModel: MediaSummaryViewModel,
    private val attachmentIds: ItemList
) {

    suspend fun load() {
        // Selected IDs with no matching entry, or whose entry has a null messageId, are dropped.
        // Duplicates are kept, so two selected attachments from one message give that message ID
        // twice.
        val ids = viewModel.selectedIds.value.mapNotNull { selectedId ->
            attachmentIds.firstOrNull { it.id == selectedId }?.messageId
        }
        viewModel.messageProvider.fetchMessages(ids)
            .onSuccess { messages ->
                viewModel.resetSelection()
                // Only the IDs of the fetched messages go into the route, copied into an ArrayList
                // for buildRoute.
                val messageIds = messages.map { it.id }
                val destination = LoopSelectionScreenDestination.buildRoute(
                    ArrayList(messageIds),
                    forwardMode = ForwardMode.Forward,
                    currentScreenName = "media_summary_screen"
                )
                NavigationManager.navigate(viewModel.navigator, destination)
            }
            .onFailure { t ->
                viewModel.showMessageResource(R.string.error_fetch_message)
                AppLogger.logError("Failed to fetch messages containing attachments", t)
            }
    }
}
