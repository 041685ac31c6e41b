package app.ui.categories

/**
 * A category of the home screen; [id] is what the screen saves as the selected one. Besides the chats, the categories
 * that the given ChannelFilterLambda's rule names by the rows' own flags: unread, starred, direct chats and topics
 * (loops).
 */
enum class Destination(val id: String) {
    Chats("chats"),
    Unread("unread"),
    Starred("starred"),
    DMs("dms"),
    Topics("topics"),
}
