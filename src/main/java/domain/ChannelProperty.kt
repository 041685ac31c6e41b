package domain

/** A channel's property; stored by name. */
enum class ChannelProperty {
    Announcement;

    companion object {
        /** Throws NoSuchElementException for a name no property has. */
        fun parseCategory(name: String): ChannelProperty = entries.first { it.name == name }
    }
}
