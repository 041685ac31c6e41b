/*
 * Preloads a local image file into Glide's disk cache under a caller-given key, with a width
 * capped at 1080 pixels. cache computes the target size, loads the file through Glide and waits
 * for the load to finish. It returns a Result that holds any error as a failure, after logging it
 * as a warning.
 */
package app.sync

import android.graphics.drawable.Drawable
import android.net.Uri
import app.media2.UrlModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import logging2.AppLogger
import java.io.File
import kotlin.math.roundToInt

class GlideFileCacher(
    private val maxWidth: Int?,
    private val aspectRatio: Float?,
    private val imageFile: File,
    private val cacheKey: String,
    private val glideHolder: GlideContentProvider,
) {
    suspend fun cache() = runCatching {
        // Uses maxWidth capped at 1080, or 1080 when maxWidth is null; for example, 2000 gives
        // 1080.
        val resizedWidth = maxWidth?.let { minOf(it, 1080) } ?: 1080
        // Packed size: width in the high 32 bits, height in the low 32 bits
        val size =
            if (aspectRatio == null) {
                (1080L shl 32) or 1920L
            } else {
                // aspectRatio is height over width here: a width of 1080 with 0.75 gives a height
                // of 810.
                val resizedHeight = (resizedWidth * aspectRatio).roundToInt()
                (resizedWidth.toLong() shl 32) or resizedHeight.toLong()
            }
        val uri = Uri.fromFile(imageFile).toString()

        val glideUrl = UrlModel(uri, cacheKey)
        // submit().get() blocks the calling thread until Glide has loaded the data. The DATA
        // strategy stores the source data on disk, keyed by the signature.
        Glide.with(glideHolder.context).`as`(Drawable::class.java)
            .load(glideUrl)
            .override((size shr 32).toInt(), (size and 0xffffffffL).toInt())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .signature(glideUrl.toGlideUrl())
            .submit()
            .get()
        AppLogger.debug("Cached file with glide for $cacheKey")
    }.onFailure {
        AppLogger.warn("Failed to cache file with glide for $cacheKey", it)
    }
}
