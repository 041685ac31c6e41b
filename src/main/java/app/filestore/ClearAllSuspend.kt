/*
 * Asks the store's cache provider to evict every entry.
 */
package app.filestore

suspend fun CachedFileStore.clearAllSuspend() {
    cacheProvider.evictAll()
}
