package args

/** The media screen's navigation argument: the channel whose media it shows. */
data class MediaRoute(val channelId: String)
