/*
 * Loads the messages of a bundled channel message and turns each image or video attachment into an
 * ItemToShare, ordered by creation time. It then navigates to the bundled media preview screen.
 * The sender id, serialized items and chat id go into the route path, with the target item's
 * position as a query parameter.
 */
package app.chat.messages

import app.channel.ItemToShare
import app.channel.MediaType2
import app.model2.ChannelMessage
import app.model2.MessageType
import attachments.toFileAttachment
import extensions.isStatusMessage
import extensions.normalizeRoute
import logging2.AppLogger
import navargs.encodeNavArg
import navtypes.ItemsToShareSerializer
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class ShareMediaPreviewTask(
    private val viewModel: ChatViewModel,
    private val selection: ChannelMessage,
    private val targetItemId: String
) {

    suspend fun run() {
        val response = viewModel.messageProvider.loadMessages(selection.messageIds)
        // A failed load is treated as no messages, so the preview still opens with an empty list.
        val items = response.getOrNull() ?: emptyList()
        // This is the index in the selection's id list, or -1 if targetItemId is not among them.
        val initialPosition = selection.messageIds.indexOf(targetItemId)
        val itemsToShare = ArrayList<ItemToShare>()
        items.sortedWith(compareBy<Message> { it.createdAt }).forEach { message ->
            val attachment = message.toFileAttachment()
            // Messages without a file attachment are left out of the shared items.
            if (attachment != null) {
                val shareItem = ItemToShare(
                    id = message.id,
                    hash = attachment.hash,
                    width = attachment.width,
                    data = attachment.url,
                    heightToWidthRatio = attachment.aspectRatio,
                    messageCreatedAt = message.id,
                    text = message.text,
                    createdAt = message.createdAt,
                    messageStatus = if (message.isStatusMessage) message.status else null,
                    type = when (message.type) {
                        // Any type other than Image or Video throws IllegalStateException through
                        // error(), which ends run before navigation.
                        MessageType.Image -> MediaType2.Image
                        MessageType.Video -> MediaType2.Video
                        else -> error("Invalid message type ${message.type}")
                    },
                    extension = attachment.extension,
                    fileName = attachment.fileName,
                    compressedMediaPath = null,
                    compressedHash = null,
                    messageReactions = message.messageReactions,
                )
                itemsToShare.add(shareItem)
            }
        }
        val senderId = selection.sender?.id
        // Without a sender the route can't be built, so the task only logs and stays on the
        // current screen.
        if (senderId != null) {
            val senderIdArg = encodeNavArg("senderId", senderId)
            val itemsArg = ItemsToShareSerializer.serialize(ArrayList(itemsToShare))
            val channelIdArg = encodeNavArg("channelId", viewModel.chatId)
            viewModel.navigator.navigate(
                normalizeRoute(
                    "bundled_media_message_preview_screen/$senderIdArg/$itemsArg/$channelIdArg?initialPosition=$initialPosition"
                )
            )
        } else {
            AppLogger.d("senderId is null")
        }
    }
}
