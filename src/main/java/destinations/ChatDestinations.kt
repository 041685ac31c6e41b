package destinations

import app.channel.ItemToShare
import app.navigation.args.ForwardMode
import app.navigation.args.PreviewMode
import args.ShareMode
import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/** The routes the chat opens, by the screens' route names. */

/** The loop picker, forwarding the given messages (as a to-do for ShareMode.Todo). */
fun ForwardDestination(messageIds: List<String>, mode: ShareMode): NavCommand = NavCommands.fromRoute(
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

fun MediaViewerDestination(channelId: String, messageId: String, attachmentId: String?): NavCommand = NavCommands.fromRoute(
    "media_viewer_screen/" + NavArgs.encode(channelId) + "/" + NavArgs.encode(messageId) +
        "?attachmentId=" + NavArgs.encode(attachmentId)
)

fun GifPickerDestination(sendOnSelect: Boolean, showStickers: Boolean): NavCommand = NavCommands.fromRoute(
    "gif_picker_screen?sendOnSelect=$sendOnSelect&showStickers=$showStickers"
)

/** Message info (who it was delivered to and who read it): MessageInfoRoute's pattern. */
fun MessageInfoDestination(messageId: String): NavCommand =
    NavCommands.fromRoute("message_info_screen/" + NavArgs.encode(messageId))
