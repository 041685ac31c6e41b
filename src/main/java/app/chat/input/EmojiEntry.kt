package app.chat.input

/**
 * Represents an emoji entry.
 */
class EmojiEntry(
    val name: String?,
    val unicode: String,
    val category: String,
    val aliases: List<String>?,
)
