/*
 * Draws a horizontal line across the full width at the bottom of the draw area.
 */
package app.otp

import app.drawscope.DrawScope
import app.geometry.Sizes
import app.jobs.PackedFloats

/** Draws a line of the given stroke width along the bottom edge. */
class UnderlineDrawer(val widthPx: Float, val color: Long) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val width = Sizes.width(drawScope.size)
        val height = Sizes.height(drawScope.size)
        val strokeWidth = this.widthPx
        // Keeps the stroke inside the bottom edge: a height of 48 and a stroke of 2 give y 47, so
        // the line spans 46 to 48.
        val y = height - strokeWidth / 2
        val start = PackedFloats.pack(0.0f, y)
        val end = PackedFloats.pack(width, y)
        DrawScope.drawLine(drawScope, this.color, start, end, strokeWidth, 0, null, 0, 496)
    }
}
