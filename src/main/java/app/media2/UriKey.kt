/*
 * Glide cache key for local URIs: a non-null key replaces the URI for disk-cache hashing, equality
 * and hashCode, so two different URIs with the same key match, while keyless instances match only
 * when their URIs are equal.
 */
package app.media2

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class UriKey(
    val uri: String,
    val key: String?
) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((key ?: uri).toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        if (other is UriKey) {
            return if (key == null) {
                other.key == null && uri == other.uri
            } else {
                key == other.key
            }
        }

        return false
    }

    override fun hashCode() = (key ?: uri).hashCode()

    override fun toString() = "GlideUriAndKey(uri=$uri, key=$key)"
}
