package app.media3

import android.content.Context
import app.ui6.ComposeUtils
import app.util2.CacheFolder
import b5.c_2
import b5.f_2
import b5.i_2
import d5.k_2
import f5.b_2
import logging2.AppLogger
import o3.g_2
import uf.a_2
import uf.e_2
import java.io.File
import java.security.MessageDigest
import java.util.regex.Pattern

class GlideDiskCache(val context: Context) : b_2 {

    /**
     * Captures the lowercase hex-and-hyphen value after "key=" inside a "GlideCacheKey(...)"
     * string.
     */
    val keyPattern = Pattern.compile("${GlideCacheKey::class.simpleName}\\(.*?key=([a-f0-9-]+)\\)")
    /**
     * One lock per key, reused by later writes to the same key.
     */
    val locks = mutableMapOf<f_2, a_2>()

    // Uses the raw key of a GlideCacheKey, else the key found in toString(), else a SHA-256 hash of the key
    @OptIn(ExperimentalStdlibApi::class)
    fun fileNameForKey(key: f_2) = runCatching {
        // The file name is the chosen key plus ".0", so key "ab12" maps to "ab12.0".
        val hashedKey = (key as? GlideCacheKey)?.key ?: run {
            val string = key.toString()
            val matcher = keyPattern.matcher(string)
            if (matcher.find()) {
                matcher.group(1)
            } else {
                // The hex digest is 64 lowercase characters, so distinct keys get stable,
                // file-safe names.
                val messageDigest = MessageDigest.getInstance("SHA-256")
                key.b(messageDigest)
                val bytes = messageDigest.digest()
                bytes.toHexString()
            }
        }
        "$hashedKey.0"
    }.onFailure {
        // Any failure yields null, which callers treat as no file.
        AppLogger.error("Failed to get file name for key: $key", it)
    }.getOrNull()

    override fun clear() {
        val file = ComposeUtils.resolveCacheFile(context, CacheFolder.Glide, "")
        // Deletion errors are logged, never thrown to the caller.
        runCatching {
            if (file.exists()) {
                file.deleteRecursively()
            }
        }.onFailure {
            AppLogger.error("Failed to clear glide cache", it)
        }
    }

    override fun k(key: f_2?): File? {
        return if (key == null) {
            AppLogger.warn("Key is null")
            null
        } else {
            // Any failure is logged and reported as a cache miss.
            kotlin.runCatching {
                fileNameForKey(key)?.let { fileName ->
                    val file = ComposeUtils.resolveCacheFile(context, CacheFolder.Glide, fileName)
                    // Zero-length files count as missing, so an empty write reads as a miss.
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

    override fun r(key: f_2?, writer: k_2) {
        if (key == null) {
            AppLogger.warn("Key is null")
        } else {
            val lock = locks.getOrPut(key) {
                e_2.a()
            }
            // Only one writer per key; others skip the write
            if (g_2.e0(lock)) {
                runCatching {
                    fileNameForKey(key)?.let { fileName ->
                        val file = ComposeUtils.getCacheFile(context, CacheFolder.Glide, fileName)
                        // An existing non-empty file is kept; a zero-length one is written again.
                        if (!file.exists() || file.length() == 0L) {
                            (writer.a as c_2).h(writer.b, file, writer.c as i_2)
                        }
                    }
                }.onFailure {
                    AppLogger.error("Failed to put file for key: $key", it)
                }
                // Runs after runCatching, so the lock is released even when the write fails.
                locks[key]?.let { g_2.f0(it) }
            }
        }
    }
}
