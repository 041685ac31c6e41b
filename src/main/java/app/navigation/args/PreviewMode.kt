package app.navigation.args

/**
 * Where the media preview screen was opened from.
 */
enum class PreviewMode {
    Preview,
    Share,
    ChannelMedia,
    ChannelPreview,
    ActivityMedia
}
