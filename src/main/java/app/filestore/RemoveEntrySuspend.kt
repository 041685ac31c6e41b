/*
 * Suspending wrapper that forwards one key to the store's removeEntry.
 */
package app.filestore

import ws.loops.common.messaging.api.CacheProvider

suspend fun CachedFileStore.removeEntrySuspend(key: CacheProvider.CacheKey) {
    removeEntry(key)
}
