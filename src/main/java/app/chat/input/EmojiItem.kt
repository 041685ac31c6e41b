package app.chat.input

/** An emoji of the picker: its text ([value]) and, for one that has skin tones, those [variants] (a long press offers them). */
data class EmojiItem(val value: String, val variants: List<EmojiItem>? = null)
