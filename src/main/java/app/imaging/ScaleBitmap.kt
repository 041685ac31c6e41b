package app.imaging

import android.graphics.Bitmap
import kotlin.math.sqrt

/** The most pixels a loaded image keeps (4096 x 4096). */
const val BITMAP_PIXEL_LIMIT = 16_777_216

/** The bitmap scaled down, in its own proportions, to at most [BITMAP_PIXEL_LIMIT] pixels; one within the limit is returned as is. */
fun scaleBitmapToLimit(bitmap: Bitmap): Bitmap {
    val pixels = bitmap.width.toLong() * bitmap.height
    if (pixels <= BITMAP_PIXEL_LIMIT) return bitmap
    val factor = sqrt(BITMAP_PIXEL_LIMIT.toDouble() / pixels)
    val width = (bitmap.width * factor).toInt().coerceAtLeast(1)
    val height = (bitmap.height * factor).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}
