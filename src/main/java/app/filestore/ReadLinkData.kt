package app.filestore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import ws.loops.app.model.LinkData

/**
 * Looks up the normalized key under the mutex and throws if the map is unloaded or lacks it;
 * emitting happens after the lock is released.
 */
suspend fun FlowCollector<LinkData>.readLinkData(linkDataCache: LinkDataCache, key: String) {
    val result = linkDataCache.mutex.withLock {
        linkDataCache.linkDataMap?.get(linkDataCache.normalizeUrl(key)) ?: throw Throwable("couldn't read link data")
    }
    emit(result)
}
