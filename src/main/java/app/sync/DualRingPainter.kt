/*
 * Plays one of two roles, picked by the index given at construction. Index 0 narrows a
 * QueryBuilder to a startTime range whose bounds are primaryColor and secondaryColor. Any other
 * index draws two circles with the same centre over the content. The input must be a QueryBuilder
 * for index 0 and a ContentDrawScope otherwise, or the cast throws.
 */
package app.sync

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.messaging2.QueryBuilder
import app.theme.ringBorderWidth
import app.ui.indicatorSize

class DualRingPainter(
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val index: Int,
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any = when (this.index) {
        0 -> {
            val query = input as QueryBuilder
            query.field(StartTimeProperty)
            query.greaterThanOrEqual(primaryColor)
            // Joins the lower bound with the upper bound that follows. A start equal to
            // primaryColor matches; one equal to secondaryColor does not.
            query.and(null)
            query.field(StartTimeAccessor)
            query.lessThan(secondaryColor)
            Unit
        }

        else -> {
            with(input as ContentDrawScope) {
                // Content is drawn first so the circles are painted on top of it.
                drawContent()
                // Outer ring in the top-right corner, inner circle inset by the border width.
                val center = Offset(
                    size.width - ringBorderWidth.toPx(),
                    indicatorSize.toPx() / 2f - ringBorderWidth.toPx(),
                )
                // Full-radius disc in the primary colour, with the Long read as a packed colour
                // value.
                drawCircle(
                    Color(primaryColor.toULong()),
                    (indicatorSize / 2f).toPx(),
                    center,
                )
                val innerCenter = Offset(
                    size.width - ringBorderWidth.toPx(),
                    indicatorSize.toPx() / 2f - ringBorderWidth.toPx(),
                )
                // The same centre with a radius smaller by ringBorderWidth leaves the primary disc
                // showing as a ring. For example, indicatorSize 12dp and border 2dp give radii of
                // 6dp and 4dp, a 2dp ring.
                drawCircle(
                    Color(secondaryColor.toULong()),
                    (indicatorSize / 2f - ringBorderWidth).toPx(),
                    innerCenter,
                )
            }
            Unit
        }
    }
}
