package ws.loops.common.store.realm.model

/**
 * A folder's map of channel id to folder ids, stored flat as a set of "channelId<separator>folderId" strings (RLFolder's
 * originalFolders): mapToSet flattens it, setToMap groups the strings back by channel id.
 */
fun mapToSet(separator: String, map: Map<String, List<String>>): Set<String> =
    map.flatMap { (key, values) -> values.map { key + separator + it } }.toSet()

fun setToMap(separator: String, set: Set<String>): Map<String, List<String>> =
    set.filter { separator in it }.groupBy({ it.substringBefore(separator) }, { it.substringAfter(separator) })
