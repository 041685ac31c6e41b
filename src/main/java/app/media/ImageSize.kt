package app.media

import kotlin.math.roundToInt

/** An image's size in pixels, as Glide is asked to load it. */
data class ImageSize(val width: Int, val height: Int)

/**
 * The size of an image of this width and height-to-width ratio: the width capped at 1080 (1080
 * without one), the height following the ratio; 1080 by 1920 without a ratio.
 */
fun Int?.square(heightToWidthRatio: Float?): ImageSize {
    if (heightToWidthRatio == null) return ImageSize(1080, 1920)
    val width = this?.let { minOf(it, 1080) } ?: 1080
    return ImageSize(width, (width * heightToWidthRatio).roundToInt())
}
