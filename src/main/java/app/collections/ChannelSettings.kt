package app.collections

/** What a loop's member rows show beside each name: which of them are the loop's admins. */
class ChannelSettings(val adminIds: Set<String> = emptySet())
