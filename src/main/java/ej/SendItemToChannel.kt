package ej

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.channel.ItemToShare
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel

class SendItemToChannel(
    private val item: ItemToShare,
    private val viewModel: LoopSelectionViewModel,
    private val channel: Channel,
) {
    suspend operator fun invoke(scope: CoroutineScope) = runCatching {
        val data = item.data
        // Ordinal 3 is sent as a text message, ordinal 4 as contacts read from a URI, the rest as a file
        when (item.type.ordinal) {
            // A null data yields null here, and no message is sent.
            3 -> data?.let {
                val (messageText, recipients) = com.bumptech.glide.c_2.M(
                    viewModel.context,
                    data,
                    channel.members(),
                    viewModel.nameStore.names.value,
                )
                viewModel.messageProvider3.sendMessageWithOptions(
                    channel = channel,
                    message = messageText,
                    recipients = recipients,
                )
            }

            4 -> {
                data?.let {
                    // Launched as a child of the caller's scope, so the surrounding async finishes
                    // only after the forward does. The runCatching here does not catch failures
                    // inside it.
                    scope.launch(viewModel.dispatcherProvider.io) {
                        ForwardUriToChannels(data, viewModel, channel).invoke(this)
                    }
                }
                // Makes the branch evaluate to Unit rather than the launched Job.
                Unit
            }

            else -> {
                LoopSelectionViewModel.sendFileMessage(data, viewModel, channel)
                Unit
            }
        }
    }.onFailure { AppLogger.error("failed to send message", it) }
}
