package app.theme

import app.channel.sync.NamedItem
import app.model2.ArchivedFolder
import app.model2.CategoryItem
import app.model2.PrivateUserProfile
import app.model2.Workspace
import ws.loops.common.model.Channel

/**
 * ChannelRepository's folder lists, from the folder store's items.
 */

/**
 * The profile's categories in their order, each with its stored folder, or null while the store has
 * none of that id. Empty while there is no profile or the store's read failed.
 */
internal fun buildFolderList(profile: PrivateUserProfile?, folders: Result<List<NamedItem>>): Map<String, CategoryItem?> {
    val stored = folders.getOrNull()?.filterIsInstance<CategoryItem>() ?: return emptyMap()
    val byId = stored.associateBy { it.id }
    return profile?.categories?.associateWith { byId[it] } ?: emptyMap()
}

/** The user's own folders among the store's items, in store order. */
internal fun expectChannel(items: List<NamedItem>): List<Workspace> = items.filterIsInstance<Workspace>()

/** The archive among the store's items; throws while the store holds none. */
internal fun expectFolder(items: List<NamedItem>): ArchivedFolder =
    items.filterIsInstance<ArchivedFolder>().firstOrNull() ?: throw NoSuchElementException("no archive folder")

/** The channels of every folder and of the archive, each once; null until both are known. */
internal fun combineChannelLists(folders: List<Workspace>?, archive: ArchivedFolder?): List<Channel>? {
    if (folders == null || archive == null) return null
    return (folders.flatMap { it.channels } + archive.channels).distinctBy { it.id }
}
