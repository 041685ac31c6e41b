package app.chat.input

/** The emoji picker's two tabs, in the order its tab switch shows them. */
enum class EmojiPickerTab(val index: Int) {
    Emoji(0),
    Gif(1),
}
