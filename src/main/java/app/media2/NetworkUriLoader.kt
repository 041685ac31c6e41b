/*
 * Glide model loader that chooses an InputStream source for a UrlModel by URL scheme. http and
 * https URLs go through OkHttp, using the private or public client according to isPrivate, and are
 * keyed by UrlWithCacheKey. file URLs are routed by MIME type, images to a stream fetcher and
 * videos to VideoFrameFetcher, while content URLs always use the stream fetcher; any other case
 * yields null load data.
 */
package app.media2

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import files.getMimeType
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import okhttp3.Call

class NetworkUriLoader(
    private val context: Context,
    private val privateClient: Call.Factory,
    private val publicClient: Call.Factory
) : ModelLoader<UrlModel, InputStream> {
    /**
     * These scheme checks match those in buildLoadData, yet an accepted file URL can still get
     * null load data there when its type is neither image nor video.
     */
    override fun handles(model: UrlModel): Boolean {
        val url = model.url

        return url.startsWith("http://") || url.startsWith("https://") ||
                url.startsWith("file://") || url.startsWith("content://")
    }

    override fun buildLoadData(
        model: UrlModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        val url = model.url
        val cacheKey = model.cacheKey

        return when {
            url.startsWith("http://") || url.startsWith("https://") -> {
                // Glide caches by this object's cache key, so two URLs sharing one cacheKey share
                // cached data.
                val urlWithCacheKey = UrlWithCacheKey(url, cacheKey)
                val client = if (model.isPrivate) privateClient else publicClient
                val fetcher = OkHttpStreamFetcher(client, urlWithCacheKey)

                ModelLoader.LoadData(urlWithCacheKey, fetcher)
            }
            url.startsWith("file://") || url.startsWith("content://") -> {
                val uri = Uri.parse(url)

                val mimeType = when {
                    url.startsWith("file://") -> {
                        // toFile only accepts file-scheme URIs, which is why content URLs take the
                        // null branch below.
                        val path = uri.toFile()

                        if (path.extension == "0") {
                            // Files with the extension "0" are treated as images
                            "image/*"
                        } else {
                            path.getMimeType()
                        }
                    }
                    else -> {
                        null
                    }
                }

                when {
                    // Content URLs take this branch whatever their real type, since their MIME
                    // type is never looked up.
                    mimeType?.startsWith("image/") == true || url.startsWith("content://") -> {
                        ModelLoader.LoadData(
                            UriKey(url, cacheKey),
                            StreamLocalUriFetcher(
                                context.contentResolver,
                                uri
                            )
                        )
                    }
                    mimeType?.startsWith("video/") == true -> {
                        ModelLoader.LoadData(
                            UriKey(url, cacheKey),
                            VideoFrameFetcher(uri)
                        )
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }
}
