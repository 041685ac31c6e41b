package menu

import app.chat.menu.ChatBottomMenuItem
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.ChatRowDeleteMenuItem
import app.chat.menu.MenuItem
import ws.loops.app.R

/** The message menu's entries, under the names the chat view model handles them by. */
object MessageMenuItem {
    val Reply: MenuItem = ChatMessageMenuItems.replyItem
    val Forward: MenuItem = ChatMessageMenuItems.forwardItem
    val Copy: MenuItem = ChatMessageMenuItems.copy
    val Edit: MenuItem = ChatMessageMenuItems.editItem
    val Info: MenuItem = ChatMessageMenuItems.infoItem
    val ExternalShare: MenuItem = ChatMessageMenuItems.share
    val ReplyInPrivate: MenuItem = ChatMessageMenuItems(ChatMessageMenuItems.replyItem.iconRes, R.string.reply_in_private, null)
    val ForwardToNewLoop: MenuItem = ChatMessageMenuItems(ChatMessageMenuItems.forwardItem.iconRes, R.string.forward_to_new_loop, null)
    val ForwardAsTodo: MenuItem = ChatMessageMenuItems(ChatMessageMenuItems.forwardItem.iconRes, R.string.forward_as_todo, null)
}

object DeleteMenuItem {
    val Delete: MenuItem = ChatRowDeleteMenuItem.deleteItem
}

/** The attach menu's entries. */
object AttachmentMenuItem {
    /** The input bar's camera button (the attach menu's gallery entry picks media). */
    val Camera: MenuItem = ChatBottomMenuItem(ChatBottomMenuItem.gallery.iconRes, ChatBottomMenuItem.gallery.titleRes, "ChatScreenCameraButton")
    val Files: MenuItem = ChatBottomMenuItem.documentButton
    val Location: MenuItem = ChatBottomMenuItem.location
    val Contacts: MenuItem = ChatBottomMenuItem.contact
    val Gif: MenuItem = ChatBottomMenuItem.sticker
}
