package app.model2

/** A direct chat between two people, or a loop (group channel). Stored by rawValue. */
enum class ChannelType {
    DIRECT,
    LOOP;

    val rawValue: String get() = name

    companion object {
        /** Throws NoSuchElementException for a value no type has. */
        fun fromString(value: String): ChannelType = entries.first { it.rawValue == value }

        fun parseChannelType(value: String): ChannelType = fromString(value)
    }
}
