package app.ui.categories

/** A category of the home screen; [id] is what the screen saves as the selected one. */
enum class Destination(val id: String) {
    Chats("chats"),
}
