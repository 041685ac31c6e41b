package extensions

import app.model2.ChannelMessage
import app.model2.MessageType
import app.util.hasUnavailableContent
import com.bumptech.glide.d_2
import ws.loops.common.model.Message

/** The signed-in profile (d_2.c) sent this message. */
fun isSentByMe(message: Message): Boolean {
    val userId = d_2.c ?: return false
    return message.sender?.id == userId
}

/** Tool and admin rows are the app's own; a message whose content is not there yet can't be passed on either. */
fun isForwardable(message: Message): Boolean =
    message.type != MessageType.Tool && message.type != MessageType.Admin && !message.hasUnavailableContent

/** Only one's own messages (and bundles of them) can be deleted. */
fun isDeletable(message: Message): Boolean =
    isSentByMe(message) && message.type != MessageType.Tool && message.type != MessageType.Admin

/** A media or file message whose attachment has not arrived with it. */
fun isMissingAttachment(message: Message): Boolean =
    message !is ChannelMessage && when (message.type) {
        MessageType.Image, MessageType.Video, MessageType.Audio, MessageType.File, MessageType.Location, MessageType.Contact ->
            message.attachments.isNullOrEmpty()
        else -> false
    }
