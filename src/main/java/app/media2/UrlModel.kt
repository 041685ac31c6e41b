/*
 * Image request model; isPrivate defaults to true, and toGlideUrl keys by cacheKey, falling back
 * to url.
 */
package app.media2

import app.media3.GlideCacheKey

open class UrlModel(
    val url: String,
    val cacheKey: String? = null,
    val isPrivate: Boolean = true
) {
    fun toGlideUrl() = GlideCacheKey(cacheKey ?: url)
}
