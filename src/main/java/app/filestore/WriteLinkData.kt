package app.filestore

import kotlinx.coroutines.sync.withLock
import ws.loops.app.model.LinkData

/**
 * Puts under the normalized key and persists while holding the mutex; persist runs even when the
 * map is null.
 */
suspend fun LinkDataCache.writeLinkData(key: String, data: LinkData) {
    mutex.withLock {
        linkDataMap?.put(normalizeUrl(key), data)
        persist()
    }
}
