package app.emoji.data

/** An emoji as the emoji row lists it (app.media2's), its [value] the emoji itself. */
typealias EmojiData = app.media2.Emoji

val EmojiData.value: String get() = emoji
