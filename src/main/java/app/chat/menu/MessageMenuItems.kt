package app.chat.menu

/** The message menu's entries under the names the files screen gives them. */
object MessageMenuItems {
    val reply: MenuItem get() = ChatMessageMenuItems.replyItem
}
