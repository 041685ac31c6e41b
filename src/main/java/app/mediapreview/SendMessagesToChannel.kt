package app.mediapreview

import app.channel.ItemToShare
import app.channel.MediaType2
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging2.AppLogger
import org.joda.time.DateTime
import ws.loops.app.R
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.model.Channel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine block used by [SendMessagesToAllChannels.invoke].
 *
 * Sends each of the media items in [channels] to [channel]:
 * - plain text: builds the text and its mentions and sends
 *   a message through the message provider.
 * - a contact card: launches [SendContactMessagesCoroutine].
 * - otherwise: waits for the compressed file and sends it.
 *
 * On [CancellationException] logs a warning; on other errors
 * shows a generic error toast.
 */
internal class SendMessagesToChannel(
    private val channels: List<ItemToShare>,
    private val viewModel: MediaPreviewViewModel,
    private val channel: Channel,
    private val time: DateTime?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Items run one after another. A throw on one item skips the rest for this channel,
            // and the map's results are unused.
            channels.map { message ->
                val url = message.data
                // Branches follow the item's media type.
                when (message.type) {
                    // A null url throws here, so the catch below shows the error toast instead of
                    // sending.
                    MediaType2.PlainText -> {
                        if (url == null) throw IllegalStateException("url or channel is null")
                        val (attachedContent, metadata) = c_2.M(
                            viewModel.context,
                            url,
                            channel.members,
                            viewModel.settingsFlow.value,
                        )
                        viewModel.messageProvider.sendMessageWithOptions(
                            channel,
                            attachedContent,
                            notificationMessage = time,
                            feedImages = metadata,
                        )
                    }
                    MediaType2.VCard -> {
                        if (url != null) {
                            // The launched job is a child of scope. It is not awaited here, and
                            // its failures are not caught by this try, but an enclosing async
                            // still waits for it.
                            scope.launch(
                                viewModel.dispatchers.io,
                                block = SendContactMessagesCoroutine(url, viewModel, channel),
                            )
                        }
                        // Keeps this branch's value Unit whether or not a job was launched.
                        Unit
                    }
                    else -> {
                        // This skips only this item, so later items for this channel are still
                        // sent.
                        if (url == null) return@map
                        // Suspends until UploadCompressedFile sends Unit. first() then cancels the
                        // producer and stops collecting.
                        callbackFlow(AwaitCompressedFile(message, viewModel, channel, time)).first()
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is logged only and not rethrown, so the coroutine ends normally.
            if (throwable is CancellationException) AppLogger.warnWithThrowable("send message cancelled", throwable)
            else {
                viewModel.showMessageResource(R.string.publicprofileviewmodel_take_selfie_loading_error)
                AppLogger.errorWithThrowable("failed to send message", throwable)
            }
        }
    }
}
