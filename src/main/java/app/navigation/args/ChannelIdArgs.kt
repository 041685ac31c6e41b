package app.navigation.args

/** The share-contacts screen's route argument, the loop it was opened from: the location picker's arguments. */
typealias ChannelIdArgs = ChannelIdOnlyArgs
