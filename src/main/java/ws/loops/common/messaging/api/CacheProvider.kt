package ws.loops.common.messaging.api

import java.io.File

/**
 * The file cache's index (app.filestore.FileCacheProvider): readCache drops an entry, writeCache
 * tells whether the index holds one.
 */
interface CacheProvider {
    suspend fun readCache(key: CacheKey): Boolean
    suspend fun writeCache(key: CacheKey): Boolean
    suspend fun getCachedValue(key: CacheKey): Result<File>
    suspend fun evictAll(): Unit
    suspend fun cacheFile(source: File, destination: CacheKey): Result<File>

    /**
     * When key is null, url becomes the key. So CacheKey(null, "a", null) and CacheKey(null, "a",
     * "b") share key "a". This is not a data class, so instances compare by identity.
     */
    class CacheKey(key: String?, val url: String, val extension: String?) {
        val key: String = key ?: url

        /** The content hash the entry was keyed by (the key). */
        val hash: String get() = this.key
    }
}
