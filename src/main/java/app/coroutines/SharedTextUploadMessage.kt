/*
 * Builds message text and mentions for one channel and posts it, logging any failure and returning
 * it as a Result.
 */
package app.coroutines

import app.util2.textWithMentions
import ws.loops.app.viewModel.SharedTextPreviewViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import logging2.AppLogger

class SharedTextUploadMessage(
    private val viewModel: SharedTextPreviewViewModel,
    private val channel: Channel,
) {

    suspend fun run(): Result<Message> {
        // Wraps both the mention parsing and the post, so an error from either becomes a failed
        // Result and is not thrown to the caller.
        return runCatching {
            // Returns a pair whose first element is posted as the message text and whose second
            // element supplies the mentions.
            val messageSpec = textWithMentions(
                viewModel.context,
                viewModel.textToShare.value,
                channel.members,
                viewModel.memberState.value
            )
            viewModel.messageProvider.postMessage(
                channel,
                messageSpec.first,
                mentions = messageSpec.second
            ).getOrThrow()
        }.onFailure { e ->
            AppLogger.error(
                "SharedTextPreviewViewModel upload message failed ",
                e
            )
        }
    }
}
