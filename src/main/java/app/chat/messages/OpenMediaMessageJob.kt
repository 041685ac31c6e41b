/*
 * Opens the media preview screen for one attachment of an image or video message. run sends
 * MediaOpeningEvent first. It then picks the attachment by caption, or else takes the first one.
 * It chooses a preview mode, wraps the attachment in an ItemToShare and navigates. Any throwable
 * after the event is sent is logged, not rethrown.
 */
package app.chat.messages

import app.channel.ItemToShare
import app.channel.MediaType2
import app.messaging.MessageUtils
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.MessageType
import app.navigation.MediaPreviewRoute
import app.navigation.args.PreviewMode
import logging2.AppLogger
import java.util.Locale
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class OpenMediaMessageJob(
    private val viewModel: ChatViewModel,
    private val caption: String?,
    private val message: Message
) {
    suspend fun run() {
        viewModel.eventChannel.send(MediaOpeningEvent)
        try {
            val attachment = if (caption != null) {
                MessageUtils.findAttachment(message, caption)
            } else {
                message.attachments?.firstOrNull()
            }
            // With no attachment found, nothing opens, though the opening event has already been
            // sent.
            if (attachment == null) return
            val isBundle = attachment as? FileAttachmentVariant
            // A FileAttachmentVariant opens in Preview mode. So does a FileAttachment whose
            // extension is gif in any letter case, such as "GIF". Everything else uses
            // ChannelPreview.
            val previewMode = when {
                attachment is FileAttachmentVariant -> PreviewMode.Preview
                attachment is FileAttachment && attachment.extension?.lowercase(Locale.ROOT) == "gif" -> PreviewMode.Preview
                else -> PreviewMode.ChannelPreview
            }
            val item = ItemToShare(
                id = attachment.id,
                hash = (attachment as FileAttachment).hash,
                data = attachment.url,
                type = when (message.type) {
                    // Only image and video messages map to a media type; any other type throws,
                    // and the catch below logs it.
                    MessageType.Image -> MediaType2.Image
                    MessageType.Video -> MediaType2.Video
                    else -> error("Invalid message type ${message.type}")
                },
                text = message.text,
                width = attachment.width,
                heightToWidthRatio = attachment.aspectRatio,
                createdAt = attachment.createdAt,
                extension = attachment.extension
            )
            // openAsBundle is true exactly when the attachment is a FileAttachmentVariant.
            viewModel.navigator.navigate(
                MediaPreviewRoute.createRoute(
                    channelIds = arrayListOf(viewModel.chatId),
                    items = arrayListOf(item),
                    previewMode = previewMode,
                    openAsBundle = isBundle != null
                )
            )
        } catch (t: Throwable) {
            AppLogger.shared.error("Failed to open media message", t)
        }
    }
}
