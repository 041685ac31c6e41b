package app.model2

/** A direct chat between two people, or a loop (group channel). */
enum class ChannelType {
    DIRECT,
    LOOP,
}
