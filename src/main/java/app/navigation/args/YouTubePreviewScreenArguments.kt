/*
 * Holds a required video URL plus four nullable size, id and orientation values.
 */
package app.navigation.args

data class YouTubePreviewScreenArguments(
    val videoUrl: String,
    val videoWidth: Int?,
    val videoHeight: Int?,
    val videoId: String?,
    val orientation: Int?
)
