package app.channel

/** A media grid item's kind: an image, a video, a GIF, or the header of a day. */
enum class MediaType3 { IMAGE, VIDEO, GIF, DATE_HEADER }
