package args

/**
 * The media item details screen's navigation arguments: the item's channel, its media (a remote or local url; the
 * thumbnail stands in when there is none), type, file name, thumbnail, width-to-height ratio and a video's length.
 */
data class MediaItemDetailsRoute(
    val channelId: String,
    val mediaUrl: String?,
    val mimeType: String?,
    val fileName: String?,
    val thumbnailUrl: String?,
    val ratio: Float?,
    val durationSeconds: Long?,
)
