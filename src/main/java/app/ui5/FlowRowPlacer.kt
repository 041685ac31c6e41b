package app.ui5

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * Lays out items in a left-to-right flow, wrapping to a new row when an item
 * overflows the available width. The first row leaves room for [startItem] at its
 * end. Layout stops at the first item whose row would start at or below
 * [maxHeight]. [onPlaced] is called with the number of items that were actually
 * placed.
 */
class FlowRowPlacer(
    val startItem: Placeable?,
    val maxWidth: Int,
    val items: ArrayList<Placeable>,
    val onPlaced: ((Int) -> Unit)?,
    val yOffset: Ref.IntRef,
    val xOffset: Ref.IntRef,
    val maxHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        startItem?.let {
            with(scope) { it.place(maxWidth - it.width, 0) }
        }
        var placedCount = 0
        for (index in items.indices) {
            val placeable = items[index]
            // Only the first row (y still 0) reserves the start item's width. With maxWidth 100
            // and a 30-wide start item, an 80-wide first item wraps at once, since 80 > 70.
            val overflowsCurrentRow = yOffset.element == 0 &&
                xOffset.element + placeable.width > maxWidth - (startItem?.width ?: 0)
            val overflowsRow = xOffset.element + placeable.width > maxWidth

            if (overflowsCurrentRow || overflowsRow) {
                xOffset.element = 0
                // The row advances by the height of the item that wraps, not the tallest item in
                // the finished row.
                yOffset.element += placeable.height
            }

            // Stops at the first item that does not fit, so no later item is placed. The offsets
            // are updated in place and never reset here.
            if (yOffset.element >= maxHeight) {
                break
            }

            with(scope) { placeable.place(xOffset.element, yOffset.element) }
            xOffset.element += placeable.width
            placedCount++
        }
        onPlaced?.invoke(placedCount)
    }
}
