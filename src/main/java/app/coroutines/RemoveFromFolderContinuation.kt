/*
 * Takes a channel out of its folder. If the channel's resolved folder matches the folder selected
 * in sortFlow, the channel is unarchived; otherwise it is only removed from the folder, and
 * emitOnFlow decides whether updateFilter hears of it.
 */
package app.coroutines

import analytics.AnalyticsEvent
import analytics2.AnalyticsTracker
import app.channel.ChannelLeaveEvent
import app.channel.ChannelUpdateEvent
import app.model2.ArchivedFolder
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.common.model.Channel

class RemoveFromFolderContinuation(
    private val viewModel: ChannelsViewModel,
    private val channel: Channel,
    private val emitOnFlow: Boolean
) {

    suspend operator fun invoke() {
        try {
            val db = viewModel.channelState
            val folderId = db.resolveChannelKey(channel.id).getOrNull()
            // The cast throws if sortFlow holds a non-null value that is not an ArchivedFolder,
            // and the catch below handles it.
            val selectedFolderId = (viewModel.sortFlow.value as ArchivedFolder?)?.id
            // A failed key lookup gives null, so with no folder selected (null == null) the
            // channel is unarchived.
            if (folderId == selectedFolderId) {
                db.unarchiveChannel(channel).getOrThrow()
                if (emitOnFlow) {
                    viewModel.updateFilter(ChannelLeaveEvent(channel, null))
                }
            } else {
                db.removeChannelFromFolder(channel).getOrThrow()
                if (emitOnFlow) {
                    viewModel.updateFilter(ChannelUpdateEvent(channel, folderId))
                }
            }
        } catch (e: Throwable) {
            viewModel.showMessage(viewModel.context.getString(R.string.error_general))
            (viewModel.metrics as AnalyticsTracker).reportError(AnalyticsEvent.FolderError,
                "failed to remove channel from folder")
            AppLogger.logger.error("failed to remove channel ${channel.id} from folder", e)
        }
    }
}
