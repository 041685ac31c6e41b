package util

/** The comma-separated entries of [value]; with none saved, a new set of loop emojis. */
fun splitCommaSeparated(value: String?): List<String> = value?.split(",") ?: emojiList(null)
