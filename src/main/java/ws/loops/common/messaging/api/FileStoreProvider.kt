package ws.loops.common.messaging.api

import java.io.File

/**
 * Every entry is addressed by CacheProvider.CacheKey, and every call suspends.
 */
interface FileStoreProvider {
    suspend fun readEntry(key: CacheProvider.CacheKey): Result<File>

    suspend fun loadEntry(key: CacheProvider.CacheKey): Unit

    suspend fun containsEntry(key: CacheProvider.CacheKey): Boolean

    /**
     * The outcome comes back as a Result, so callers must check it.
     */
    suspend fun saveFileEntry(sourceFile: File, key: CacheProvider.CacheKey): Result<Unit>

    suspend fun removeEntry(key: CacheProvider.CacheKey): Result<File>
}
