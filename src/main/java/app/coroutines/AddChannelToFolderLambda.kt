/*
 * Adds a channel to a folder as a suspend action on ChannelsViewModel. If the target folder is the
 * one held in sortFlow, the channel is archived instead. When showJoinMessage is set, a matching
 * event goes to updateFilter, and callback runs only after both steps succeed. Any Throwable is
 * caught, shown as the default error, reported to metrics and logged.
 */
package app.coroutines

import analytics.AnalyticsEvent
import app.channel.ChannelInviteEvent
import app.channel.ChannelJoinEvent
import app.model2.ArchivedFolder
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.common.model.Channel

internal class AddChannelToFolderLambda(
    private val folderId: String,
    private val viewModel: ChannelsViewModel,
    private val channel: Channel,
    private val showJoinMessage: Boolean,
    private val callback: (() -> Unit)?
) {

    suspend fun invoke() {
        try {
            // The cast throws if sortFlow holds a non-null value of another type, and that
            // exception ends up in the catch block below.
            val folder = viewModel.sortFlow.value as ArchivedFolder?
            if (folderId == folder?.id) {
                viewModel.channelState.archiveChannel(channel)
                if (showJoinMessage) {
                    viewModel.updateFilter(ChannelInviteEvent(channel, null))
                }
            } else {
                viewModel.channelState.addChannelToFolder(folderId, channel)
                if (showJoinMessage) {
                    viewModel.updateFilter(ChannelJoinEvent(channel, folderId))
                }
            }
            callback?.invoke()
        } catch (th: Throwable) {
            viewModel.showMessage(viewModel.context.getString(R.string.default_error_message))
            viewModel.metrics.reportError(AnalyticsEvent.FolderError, "failed to add channel to folder")
            AppLogger.error("failed to add channel ${channel.id} to folder $folderId", th)
        }
    }
}
