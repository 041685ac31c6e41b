/*
 * Sends one shared item to a channel, picking the route by the item's media type. Exceptions are
 * logged instead of thrown, so one failed item does not fail the caller's awaitAll.
 */
package ej

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.channel.ItemToShare
import app.channel.MediaType2
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel

class SendItemToChannel(
    private val item: ItemToShare,
    private val viewModel: LoopSelectionViewModel,
    private val channel: Channel,
) {
    suspend operator fun invoke(scope: CoroutineScope) = runCatching {
        val data = item.data
        // Plain text is sent as a text message, a contact card as contacts read from a URI, the rest as a file
        when (item.type) {
            // When data is null nothing is sent and the result holds null. The pair returned by
            // the call below is split into the content and the feed images.
            MediaType2.PlainText -> data?.let {
                val (messageText, recipients) = com.bumptech.glide.c_2.M(
                    viewModel.context,
                    data,
                    channel.members,
                    viewModel.looperNameMap,
                )
                viewModel.messageProvider3.sendMessageWithOptions(
                    channel = channel,
                    content = messageText,
                    feedImages = recipients,
                )
            }

            MediaType2.VCard -> {
                data?.let {
                    // The vCard is read in a separate coroutine on the IO dispatcher, so this
                    // branch returns Unit at once. Errors raised there happen later and are not
                    // caught by this runCatching.
                    scope.launch(viewModel.dispatchers.io) {
                        ForwardUriToChannels(data, viewModel, channel).invoke(this)
                    }
                }
                Unit
            }

            else -> {
                viewModel.sendFileMessage(channel, data)
                Unit
            }
        }
    }.onFailure { AppLogger.error("failed to send message", it) }
}
