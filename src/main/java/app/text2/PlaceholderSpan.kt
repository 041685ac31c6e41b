/*
 * A text replacement span that takes up room in a line but draws nothing. The text layout calls
 * getSize, which records the width, the ascent and the paint's font metrics and sets laidOut. It
 * also widens the line metrics so they fit the placeholder's ascent. getAscent and getWidth throw
 * IllegalStateException until getSize has run, and reading getFontMetrics before then fails on the
 * uninitialized lateinit field.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {

    private var width: Int = 0
    private var ascent: Int = 0
    private var laidOut = false

    private lateinit var fontMetrics: FontMetricsInt

    fun getAscent(): Int {
        if (!laidOut) throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        return ascent
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: FontMetricsInt?
    ): Int {
        laidOut = true
        val fontSize = paint.textSize
        val measuredWidth = 0f
        val measuredAscent = 0f
        fontMetrics = paint.fontMetricsInt

        // Any font whose descent is not below its ascent is rejected, since that would give a line
        // height of zero or less.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }

        // Values are rounded up to whole pixels, so a measured 12.2 becomes 13.
        width = ceil(measuredWidth.toDouble()).toFloat().toInt()
        ascent = ceil(measuredAscent.toDouble()).toFloat().toInt()

        fm?.let { nonNullFm ->
            nonNullFm.ascent = fontMetrics.ascent
            nonNullFm.descent = fontMetrics.descent
            nonNullFm.leading = fontMetrics.leading

            // Extends the ascent upward when the placeholder is taller than the font. With a font
            // ascent of -10 and a placeholder ascent of 14, -10 > -14, so fm.ascent becomes -14.
            if (nonNullFm.ascent > -ascent) {
                nonNullFm.ascent = -ascent
            }

            // Widens top and bottom so they still cover the ascent and descent after the change.
            nonNullFm.top = min(fontMetrics.top, nonNullFm.ascent)
            nonNullFm.bottom = max(fontMetrics.bottom, nonNullFm.descent)
        }

        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) { }

    fun getFontMetrics(): FontMetricsInt {
        return fontMetrics
    }

    fun getWidth(): Int {
        if (!laidOut) throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        return width
    }
}
