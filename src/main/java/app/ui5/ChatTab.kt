package app.ui5

/**
 * Tabs of a channel screen, in the order they are shown.
 */
enum class ChatTab {
    Chat,
    Todos,
    Files,
    Bookmarks
}
