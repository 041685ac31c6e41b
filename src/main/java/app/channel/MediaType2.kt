package app.channel

/**
 * The kind of an item to share or preview.
 */
enum class MediaType2 {
    Image,
    Video,
    PlainText,
    VCard,
    File
}
