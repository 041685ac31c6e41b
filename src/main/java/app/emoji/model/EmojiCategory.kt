package app.emoji.model

import app.chat.input.EmojiItem

/** A category of the emoji picker: the icon of its tab and its emojis, in the grid's order. */
open class EmojiCategory(val iconRes: Int, val emojis: List<EmojiItem>)
