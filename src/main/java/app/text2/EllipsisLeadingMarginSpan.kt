/*
 * Moves the canvas sideways before the last line of a layout is drawn, but only when that line is
 * ellipsized. It shifts by the sum of two values computed for that line from the layout and paint,
 * and it reports a zero leading margin, so line width is unchanged.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import kotlin.jvm.internal.p_2
import text.StringArgType

/**
 * Shifts the last line by its ellipsis padding when that line is ellipsized.
 */
class EllipsisLeadingMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (layout == null || p == null) return
        val lineIdx = layout.getLineForOffset(start)
        // Every line except the last returns here.
        if (lineIdx != layout.lineCount - 1) return
        val action = StringArgType.action
        if (layout.getEllipsisCount(lineIdx) <= 0) return

        val leftOffset = p_2.g(layout, lineIdx, p)
        val rightOffset = p_2.h(layout, lineIdx, p)
        val offset = leftOffset + rightOffset
        // When both values are zero there is no translate.
        if (offset != 0f) c!!.translate(offset, 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int = 0
}
