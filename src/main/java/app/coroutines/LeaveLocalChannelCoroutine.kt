/*
 * Leaves a channel. If the channel provider does not hold the channel, the channel is put into the
 * view model's error state and no leave request is sent. Any failure is reported with a generic
 * message and logged.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.common.model.Channel

internal suspend fun CoroutineScope.LeaveLocalChannelCoroutine(viewModel: ChannelsViewModel, channel: Channel) {
    try {
        if (!viewModel.channelProvider.hasChannel(channel.id)) {
            // Local channel only - immediate local leave
            viewModel.errorState.update { channel }
            return
        }

        val channelId = channel.id
        // getOrThrow turns a failed leave result into an exception, so it reaches the same catch
        // as other errors.
        viewModel.channelProvider.leaveChannel(channelId).getOrThrow()
    } catch (e: Throwable) {
        val errorMessage = viewModel.context.getString(R.string.something_went_wrong)
        viewModel.showMessage(errorMessage)
        AppLogger.error("failed to leave local channel", e)
    }
}
