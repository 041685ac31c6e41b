/*
 * Draws a source rectangle of an image into the full area of the draw scope. srcOffset and srcSize
 * are fixed at construction, and the init block checks them against the image. The alpha and
 * color-filter setters store values that are applied on the next call to h. Equality and hashing
 * use the image, offset, size and filterQuality, but not alpha or the color filter.
 */
package ui.painter

import I1.i_2
import I1.k_2
import Qd.d_2
import Y0.f_2
import Z0.A_2
import Z0.L_2
import Z0.e_2
import Z0.l_2
import b1.h_2
import ui.painter.c_2
import com.facebook.imagepipeline.nativecode.b_2

class BitmapPainter(
    private val image: A_2,
    private val srcOffset: Long,
    private val srcSize: Long
) : c_2() {
    private var alpha = 1.0f
    private var colorFilter: l_2? = null
    private var filterQuality = 1 // Low

    /**
     * size holds srcSize, and g() reports it through b_2.v.
     */
    private val size: Long

    /**
     * This constructor uses i_2.c as the offset and the bitmap's full width and height, packed by
     * b_2.c, as srcSize.
     */
    constructor(image: A_2) : this(
        image,
        i_2.c,
        b_2.c(
            (image as e_2).a.getWidth(),
            image.a.getHeight()
        )
    )

    /**
     * require throws IllegalArgumentException on failure; for a 100x50 image, a srcSize packed as
     * (120, 40) fails because 120 exceeds the width.
     */
    init {
        // Offset and size are packed as two ints (high and low 32 bits) in one long
        require(
            (srcOffset shr 32).toInt() >= 0 &&
                    (srcOffset and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() >= 0 &&
                    (srcSize and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= (image as e_2).a.getWidth() &&
                    (srcSize and 0xffffffffL).toInt() <= image.a.getHeight()
        )
        size = srcSize
    }

    /**
     * Returning true tells the caller this painter stores and applies the alpha itself.
     */
    override fun c(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun e(colorFilter: l_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun g(): Long = b_2.v(size)

    override fun h(drawScope: h_2) {
        // dstSize packs d_2.c of both dimensions of drawScope.h(), so the source region is drawn
        // at offset 0L stretched to that size.
        val dstSize = b_2.c(
            d_2.c(f_2.d(drawScope.h())),
            d_2.c(f_2.b(drawScope.h()))
        )
        h_2.X(
            drawScope,
            image,
            srcOffset,
            srcSize,
            0L,
            dstSize,
            alpha,
            colorFilter,
            0,
            filterQuality,
            328
        )
    }

    /**
     * alpha and colorFilter are left out here and in hashCode, keeping the two consistent, so
     * painters differing only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!i_2.b(srcOffset, other.srcOffset)) return false
        if (!k_2.a(srcSize, other.srcSize)) return false
        if (!L_2.d(filterQuality, other.filterQuality)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // filterQuality values 0 to 3 print as None, Low, Medium and High; any other value prints
        // as Unknown.
        return "BitmapPainter" +
                "(image=$image, srcOffset=${i_2.c(srcOffset)}, srcSize=${k_2.b(srcSize)}, " +
                "filterQuality=${
                    if (L_2.d(filterQuality, 0)) "None"
                    else if (L_2.d(filterQuality, 1)) "Low"
                    else if (L_2.d(filterQuality, 2)) "Medium"
                    else if (L_2.d(filterQuality, 3)) "High"
                    else "Unknown"
                })"
    }
}
