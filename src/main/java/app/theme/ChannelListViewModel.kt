package app.theme

import ws.loops.common.model.Channel

/**
 * The channel list screen's types that ChannelRepository's pending states name (the screen's view
 * model itself is not part of this repository's sources).
 */
class ChannelListViewModel private constructor() {
    /** A change that the list already shows and that is pending until it is persisted or undone. */
    data class PersistedState<T>(val value: T)

    /** A pending move of a channel into the folder with folderId. */
    data class FolderUpdate(val folderId: String, val channel: Channel)
}
