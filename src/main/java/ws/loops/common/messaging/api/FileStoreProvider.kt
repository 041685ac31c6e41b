package ws.loops.common.messaging.api

import java.io.File

/**
 * Every entry is addressed by CacheProvider.CacheKey, and every call suspends.
 */
interface FileStoreProvider {
    suspend fun readEntry(key: CacheProvider.CacheKey): String?

    suspend fun loadEntry(key: CacheProvider.CacheKey): CacheProvider.CachingStatus

    suspend fun containsEntry(key: CacheProvider.CacheKey): Boolean

    /**
     * The outcome comes back as a Boolean, so callers must check it.
     */
    suspend fun saveFileEntry(sourceFile: File, key: CacheProvider.CacheKey): Boolean

    suspend fun removeEntry(key: CacheProvider.CacheKey): Unit
}
