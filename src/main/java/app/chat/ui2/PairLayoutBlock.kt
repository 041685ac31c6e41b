/*
 * Places the two children measured by PairMeasurePolicy: stacked when isReversed, otherwise side
 * by side with the second right-aligned and the bottoms of both lined up.
 */
package app.chat.ui2

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

class PairLayoutBlock(
    val isReversed: Boolean,
    val firstPlaceable: Placeable,
    val hasOffset: Boolean,
    val maxWidth: Int,
    val shouldShift: Ref.BooleanRef,
    val secondPlaceable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        val first = firstPlaceable
        val second = secondPlaceable

        with(layout) {
            if (isReversed) {
                first.place(if (hasOffset) maxWidth - first.width else 0, 0)
                val offset = first.height.let {
                    // If the measure pass set shouldShift, the second child moves up by 90% of its
                    // height: a first child 100 px tall and a second 40 px tall give y = 100 - 36
                    // = 64.
                    if (shouldShift.element) it - (second.height * 0.9F).toInt() else it
                }
                second.place(maxWidth - second.width, offset)
            } else {
                first.place(if (hasOffset) maxWidth - (first.width + second.width) else 0, 0)
                second.place(maxWidth - second.width, first.height - second.height)
            }
        }
    }
}
