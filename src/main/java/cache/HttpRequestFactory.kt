package cache

import android.content.Context
import app.media3.GlideDiskCache
import com.bumptech.glide.load.engine.cache.DiskCache

/** The disk cache that the app's Glide module (AuthzGlideModule) gives Glide: the app's own, GlideDiskCache. */
class HttpRequestFactory(private val context: Context) : DiskCache.Factory {
    override fun build(): DiskCache = GlideDiskCache(context)
}
