/*
 * Stores Glide's disk cache as files in the app's Glide cache folder, one file per key named
 * "<id>.0". get, put and delete all name files through fileNameForKey, so they agree on where a
 * key lives. put serializes writers per key with a Mutex kept in a shared map. get treats empty
 * files as missing, and put rewrites only files that are absent or empty.
 */
package app.media3

import android.content.Context
import app.ui6.ComposeUtils
import app.util2.CacheFolder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import kotlinx.coroutines.sync.Mutex
import logging2.AppLogger
import java.io.File
import java.security.MessageDigest
import java.util.regex.Pattern

class GlideDiskCache(val context: Context) : DiskCache {

    /**
     * Captures the lowercase-hex-and-dash id from a "GlideCacheKey(... key=...)" fragment. An id
     * with any other character doesn't match, and the key falls through to hashing.
     */
    val keyPattern = Pattern.compile("${GlideCacheKey::class.simpleName}\\(.*?key=([a-f0-9-]+)\\)")
    /**
     * One Mutex per key, created on first put. The map itself is only touched inside
     * synchronized(locks).
     */
    val locks = mutableMapOf<Key, Mutex>()

    // Uses the raw key of a GlideCacheKey, else the key found in toString(), else a SHA-256 hash of the key
    @OptIn(ExperimentalStdlibApi::class)
    fun fileNameForKey(key: Key) = runCatching {
        val hashedKey = (key as? GlideCacheKey)?.key ?: run {
            val string = key.toString()
            val matcher = keyPattern.matcher(string)
            if (matcher.find()) {
                matcher.group(1)
            } else {
                // SHA-256 yields 32 bytes, so the file name becomes 64 hex characters plus ".0".
                val messageDigest = MessageDigest.getInstance("SHA-256")
                key.updateDiskCacheKey(messageDigest)
                val bytes = messageDigest.digest()
                bytes.toHexString()
            }
        }
        "$hashedKey.0"
    }.onFailure {
        AppLogger.error("Failed to get file name for key: $key", it)
    }.getOrNull()

    override fun clear() {
        val file = ComposeUtils.resolveCacheFile(context, CacheFolder.Glide, "")
        runCatching {
            if (file.exists()) {
                file.deleteRecursively()
            }
        }.onFailure {
            AppLogger.error("Failed to clear glide cache", it)
        }
    }

    /** Removes the key's file (Glide itself calls none). */
    override fun delete(key: Key?) {
        key?.let { fileNameForKey(it) }?.let { ComposeUtils.resolveCacheFile(context, CacheFolder.Glide, it).delete() }
    }

    override fun get(key: Key?): File? {
        return if (key == null) {
            AppLogger.warn("Key is null")
            null
        } else {
            kotlin.runCatching {
                fileNameForKey(key)?.let { fileName ->
                    val file = ComposeUtils.resolveCacheFile(context, CacheFolder.Glide, fileName)
                    // A zero-length file counts as a miss, the same rule put uses to decide
                    // whether to write.
                    if (file.exists() && file.length() > 0) {
                        file
                    } else {
                        null
                    }
                }
            }.getOrElse {
                AppLogger.error("Failed to get file for key: $key", it)
                null
            }
        }
    }

    override fun put(key: Key?, writer: DiskCache.Writer) {
        if (key == null) {
            AppLogger.warn("Key is null")
        } else {
            // getOrPut inside synchronized makes concurrent puts for equal keys receive the same
            // Mutex instance.
            val lock = synchronized(locks) {
                locks.getOrPut(key) {
                    Mutex()
                }
            }
            // Only one writer per key; others skip the write
            if (lock.tryLock()) {
                runCatching {
                    fileNameForKey(key)?.let { fileName ->
                        val file = ComposeUtils.getCacheFile(context, CacheFolder.Glide, fileName)
                        // An existing non-empty file is kept, so a second put for the same key
                        // doesn't overwrite it.
                        if (!file.exists() || file.length() == 0L) {
                            writer.write(file)
                        }
                    }
                }.onFailure {
                    AppLogger.error("Failed to put file for key: $key", it)
                }
                // The unlock sits after runCatching, so a throwing writer still releases the lock.
                lock.unlock()
            }
        }
    }
}
