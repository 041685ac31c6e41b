package app.navigation.args

/** The location picker's route argument (PickLocationScreenRoute): the loop that the picked location is sent to. */
data class ChannelIdOnlyArgs(val channelId: String)
