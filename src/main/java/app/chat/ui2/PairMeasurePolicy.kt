/*
 * Measures exactly two children with the same constraints and stacks them when their widths
 * together exceed the maximum, otherwise keeps them side by side. When stacking in a multi-column
 * layout that is not a single row, it can pull the second child up onto the first child's last
 * line. That choice reaches PairLayoutBlock through a BooleanRef read at placement time, and
 * isSingleRow becomes the block's hasOffset flag.
 */
package app.chat.ui2

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class PairMeasurePolicy(
    val columnCount: Int,
    val threshold: Int,
    val isSingleRow: Boolean,
) : MeasurePolicy {
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        // The intrinsic width is the sum of both widths below threshold and the widest child at or
        // above it: with threshold 300, widths 200 and 150 sum to 350, so 200 is reported.
        val totalWidth = measurables.sumOf { it.maxIntrinsicWidth(height) }

        return if (totalWidth >= threshold) {
            measurables.maxOf { it.maxIntrinsicWidth(height) }
        } else {
            totalWidth
        }
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        require(measurables.size == 2)

        val groupPlaceables = measurables.map { it.measure(constraints) }
        val first = groupPlaceables.first()
        val second = groupPlaceables.last()
        val maxWidth = constraints.maxWidth
        // Stacked height is the sum of both heights; side by side it is the taller one.
        val isReversed = first.width + second.width > maxWidth
        var maxHeight = if (isReversed) {
            first.height + second.height
        } else {
            maxOf(first.height, second.height)
        }

        val shouldShift = Ref.BooleanRef()
        val canShift = isSingleRow.not() && columnCount > 1

        // Move the second child up onto the first child's last line when it fits there
        if (isReversed && canShift) {
            val firstMeasuredMinHeight =
                measurables.first().minIntrinsicHeight(0)

            if (firstMeasuredMinHeight > first.height) {
                val firstMeasuredMaxWidth =
                    measurables.first().maxIntrinsicWidth(0)
                if (firstMeasuredMaxWidth != maxWidth) {
                    // The remainder estimates the first child's last line width: an intrinsic
                    // width of 750 in a 300 px slot leaves 150, and the shift happens only if 300
                    // - 150 exceeds the second width plus 100, meaning a second child under 50 px
                    // wide.
                    val lastLineWidth = firstMeasuredMaxWidth % maxWidth
                    if (maxWidth - lastLineWidth > second.width + 100) {
                        shouldShift.element = true
                    }
                }
            }
        }

        if (shouldShift.element) {
            // This height cut matches the 90% upward move that PairLayoutBlock applies.
            maxHeight -= (second.height * 0.9f).toInt()
        }

        // With unbounded width the layout reports zero width and places neither child.
        if (constraints.maxWidth == Constraints.Infinity) {
            return layout(0, maxHeight) {}
        }

        return layout(
            maxWidth,
            maxHeight,
            placementBlock = PairLayoutBlock(
                isReversed = isReversed,
                firstPlaceable = first,
                hasOffset = isSingleRow,
                maxWidth = maxWidth,
                shouldShift = shouldShift,
                secondPlaceable = second,
            ),
        )
    }
}
