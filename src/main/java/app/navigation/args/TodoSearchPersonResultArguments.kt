package app.navigation.args

/** The todo search result's arguments: the searched person (userId) or the loop (channelId), either may be null. */
data class TodoSearchPersonResultArguments(val userId: String?, val channelId: String?)
