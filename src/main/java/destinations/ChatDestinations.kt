package destinations

import app.channel.ItemToShare
import app.channel.MediaType2
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.MessageType
import java.util.Locale
import ws.loops.common.model.Message
import app.navigation.NewLoopScreen
import app.navigation.args.ForwardMode
import app.navigation.args.PreviewMode
import args.ShareMode
import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/** The routes the chat opens, by the screens' route names. */

/** The loop picker, forwarding the given messages (as a to-do for ShareMode.Todo); the new loop screen with them for ShareMode.NewLoop. */
fun ForwardDestination(messageIds: List<String>, mode: ShareMode): NavCommand = if (mode == ShareMode.NewLoop) {
    NavCommands.fromRoute(NewLoopScreen.createRoute(ArrayList(messageIds)).label)
} else NavCommands.fromRoute(
    "loop_selection_screen?messageIds=" + NavArgs.encode(ArrayList(messageIds)) +
        "&selectionMode=" + NavArgs.encode(if (mode == ShareMode.Todo) ForwardMode.ForwardAsTodo else ForwardMode.Forward) +
        "&shareMode=" + NavArgs.encode(mode)
)

/** The media preview of picked files before they are sent to the loops. */
fun ShareDestination(
    channelIds: ArrayList<String>,
    sharedItems: ArrayList<ItemToShare>,
    mode: ShareMode,
    openedFromCamera: Boolean,
): NavCommand = navigation.ShareDestination.route(channelIds, sharedItems, PreviewMode.Share, !openedFromCamera && mode == ShareMode.Share)

/**
 * A loop's image or video message opened in the media preview, as OpenMediaMessageJob (out) hands it on: the attachment
 * [attachmentId] (else the message's first) as the item, with the message's text and sender; a bundle variant or a GIF in
 * Preview, any other in ChannelPreview; the preview's route in the share commands' form.
 */
fun MediaViewerDestination(channelId: String, message: Message, attachmentId: String?): NavCommand {
    val attachment = (message.attachments?.firstOrNull { it.id == attachmentId } ?: message.attachments?.firstOrNull()) as FileAttachment
    val item = ItemToShare(
        id = attachment.id,
        hash = attachment.hash,
        data = attachment.url,
        type = if (message.type == MessageType.Video) MediaType2.Video else MediaType2.Image,
        text = message.text,
        width = attachment.width,
        heightToWidthRatio = attachment.aspectRatio,
        createdAt = attachment.createdAt,
        senderFullName = message.sender?.name,
        extension = attachment.extension,
    )
    val mode = if (attachment is FileAttachmentVariant || attachment.extension?.lowercase(Locale.ROOT) == "gif") PreviewMode.Preview else PreviewMode.ChannelPreview
    return navigation.ShareDestination.route(arrayListOf(channelId), arrayListOf(item), mode, false)
}

fun GifPickerDestination(sendOnSelect: Boolean, showStickers: Boolean): NavCommand = NavCommands.fromRoute(
    "gif_picker_screen?sendOnSelect=$sendOnSelect&showStickers=$showStickers"
)

/** Message info (who it was delivered to and who read it): MessageInfoRoute's pattern. */
fun MessageInfoDestination(messageId: String): NavCommand =
    NavCommands.fromRoute("message_info_screen/" + NavArgs.encode(messageId))
