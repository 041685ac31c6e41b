package app.filestore

import kotlinx.coroutines.sync.withLock

/**
 * Returns early when the map is unloaded or lacks the key; otherwise removes the entry and
 * persists under the mutex.
 */
suspend fun LinkDataCache.removeLinkData(key: String) {
    val map = linkDataMap ?: return
    val normalizedUrl = normalizeUrl(key)

    if (!map.containsKey(normalizedUrl)) {
        return
    }

    mutex.withLock {
        map.remove(normalizedUrl)
        persist()
    }
}
