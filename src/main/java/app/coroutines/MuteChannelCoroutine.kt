/*
 * Mutes a channel for a duration through the channel provider's editMessage, unwrapping the result
 * so a failure throws. A failure is logged with the channel id and shown as a localized message
 * rather than propagated.
 */
package app.coroutines

import org.joda.time.Duration
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.MuteChannelDialogViewModel

class MuteChannelCoroutine(private val model: MuteChannelDialogViewModel, private val duration: Duration) {

    suspend operator fun invoke() {
        try {
            model.channelProvider.editMessage(model.channelId, duration).getOrThrow()
        } catch (e: Throwable) {
            AppLogger.error("Failed to mute channel: " + model.channelId, e)
            model.showMessageResource(R.string.muting_the_channel_failed_please_try_again)
        }
    }
}
