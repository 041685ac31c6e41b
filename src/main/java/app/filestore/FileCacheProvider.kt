/*
 * Keeps an index from cache key to file path, loaded from the preference store when the provider
 * is built. After each change, the map the store returns replaces the index. Every operation holds
 * one mutex, so reads and store updates from different coroutines can't interleave. A lookup drops
 * entries whose path no longer validates.
 */
package app.filestore

import app.fs.isCachedPathValid
import app.theme.LocalDataStore
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.common.messaging.api.CacheProvider

class FileCacheProvider(private val preferences: LocalDataStore) : CacheProvider {

    /**
     * Null when the store has no index; reads then treat every key as absent.
     */
    private var pathIndex: Map<String, String>? = preferences.getCachedFiles()

    private val mutex = Mutex()

    override suspend fun getCachedValue(key: CacheProvider.CacheKey): Result<File> = mutex.withLock {
        val path = pathIndex?.get(key.key)
        if (path != null && isCachedPathValid(path)) {
            Result.success(File(path))
        } else {
            // Only a stale entry is removed; a key with no entry simply fails.
            if (path != null) {
                pathIndex = preferences.removeCachedFile(key.key)
            }
            Result.failure(RuntimeException("file not found for key " + key.key))
        }
    }

    override suspend fun cacheFile(file: File, key: CacheProvider.CacheKey): Result<File> = mutex.withLock {
        runCatching {
            // A throwing store yields a failure Result instead of an exception.
            pathIndex = preferences.putCachedFile(
                key.key,
                file.path
            )
            file
        }
    }

    /**
     * Deletes the file and its index entry, and returns true in every case.
     */
    override suspend fun readCache(key: CacheProvider.CacheKey): Boolean = mutex.withLock {
        pathIndex?.get(key.key)?.let { path ->
            AppLogger.logger.debug("Removing cached file for key ${key.key} at $path")
            File(path).delete()
        }
        pathIndex = preferences.removeCachedFile(key.key)
        true
    }

    override suspend fun evictAll() = mutex.withLock {
        pathIndex?.values?.forEach { File(it).delete() }
        pathIndex = preferences.removeAllCachedFiles()
    }

    /**
     * Checks only the index, not whether the file still exists.
     */
    override suspend fun writeCache(key: CacheProvider.CacheKey): Boolean = mutex.withLock {
        pathIndex?.containsKey(key.key) == true
    }
}
