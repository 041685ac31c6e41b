package z

import android.content.Context
import android.graphics.Bitmap
import app.media2.UrlWithCacheKey
import com.bumptech.glide.Glide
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
    ): Bitmap? = try {
        var request = Glide.with(context).asBitmap().load(UrlWithCacheKey(url, cacheKey))
        if (circleCrop) request = request.circleCrop()
        request.submit(size, size).get(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
    } catch (e: Exception) {
        AppLogger.warn("failed to load bitmap $url: $e")
        null
    }
}
