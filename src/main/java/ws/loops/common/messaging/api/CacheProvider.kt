package ws.loops.common.messaging.api

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable

interface CacheProvider {
    suspend fun readCache(key: CacheKey): InputStream?
    suspend fun writeCache(key: CacheKey): OutputStream?
    suspend fun getCachedValue(key: CacheKey): Serializable?
    suspend fun evictAll(): Unit
    suspend fun cacheFile(source: File, destination: CacheKey)

    /**
     * When key is null, url becomes the key. So CacheKey(null, "a", null) and CacheKey(null, "a",
     * "b") share key "a". This is not a data class, so instances compare by identity.
     */
    class CacheKey(key: String?, val url: String, val extension: String?) {
        val key: String = key ?: url
    }
}
