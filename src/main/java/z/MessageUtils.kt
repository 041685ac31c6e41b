package z

import android.content.Context
import android.graphics.Bitmap
import app.media2.UrlWithCacheKey
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import logging2.AppLogger

object MessageUtils {
    /**
     * Loads [url] through Glide, cached under [cacheKey], as a [size]-pixel square (a circle when
     * [circleCrop]). Blocks the caller, so it must not run on the main thread; null when the load
     * fails or takes longer than [timeout].
     */
    fun loadBitmap(
        context: Context,
        cacheKey: String,
        size: Int,
        url: String,
        circleCrop: Boolean,
        timeout: Duration,
    ): Bitmap? {
        var future: FutureTarget<Bitmap>? = null
        return try {
            var request = Glide.with(context).asBitmap().load(UrlWithCacheKey(url, cacheKey))
            if (circleCrop) request = request.circleCrop()
            future = request.submit(size, size)
            future.get(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            future?.let { Glide.with(context).clear(it) }
            AppLogger.warn("failed to load bitmap $url: $e")
            null
        }
    }
}
