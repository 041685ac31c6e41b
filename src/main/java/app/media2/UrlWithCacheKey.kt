/*
 * GlideUrl whose cache key is the given cacheKey, or the URL itself when cacheKey is null or
 * empty.
 */
package app.media2

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

class UrlWithCacheKey(
    url: String,
    private val cacheKey: String?
) : GlideUrl(url, Headers.DEFAULT) {
    override fun getCacheKey(): String = cacheKey.orEmpty().ifEmpty { toStringUrl() }
}
