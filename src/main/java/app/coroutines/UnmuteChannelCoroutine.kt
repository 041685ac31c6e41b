/*
 * Refreshes the channel named by the view model's contactId. A null id and a failed refresh both
 * reach the catch, which logs and shows a generic error.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel

class UnmuteChannelCoroutine(private val viewModel: ContactProfileViewModel) {
    suspend fun run() {
        try {
            // A null contactId throws an IllegalStateException here, so the refresh is never
            // attempted.
            val channelId = viewModel.contactId ?: error("channel id is null")
            viewModel.channelProvider.refreshChannel(channelId).getOrThrow()
        } catch (t: Throwable) {
            AppLogger.instance.error("failed to unmute channel", t)
            viewModel.showMessageResource(R.string.error_unexpected_try_later)
        }
    }
}
