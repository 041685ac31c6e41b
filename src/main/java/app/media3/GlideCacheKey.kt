/*
 * Wraps a string as a Glide cache key. The disk digest gets the key's bytes in the default
 * charset, and equality and hashing depend only on that string.
 */
package app.media3

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class GlideCacheKey(val key: String) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlideCacheKey) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        // GlideDiskCache.keyPattern matches this exact "GlideCacheKey(key=...)" shape inside other
        // keys' toString, so changing the format changes which files those keys map to.
        return "${GlideCacheKey::class.simpleName}(key=$key)"
    }
}
