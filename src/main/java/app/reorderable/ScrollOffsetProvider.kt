/*
 * Computes values about the current drag on demand, chosen by kind: whether an item is being
 * dragged, the layout info, or a main-axis pixel bound measured from the dragged item's layout
 * along the owner's orientation.
 */
package app.reorderable

import androidx.compose.foundation.gestures.Orientation
import app.geometry.pointOf
import app.reorderable.item.mainAxisOffset
import app.reorderable.item.mainAxisSize
import kotlin.jvm.functions.Function0

class ScrollOffsetProvider(
    val owner: RunnableTask,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> return owner.draggingItemKey.value != null
            1 -> return owner.state.layoutInfo
            2 -> {
                // Without a dragged item layout there is no bound to measure, so 0f is returned.
                val last = owner.draggingItemLayoutInfo() ?: return 0f
                val listLayoutInfo = owner.state.layoutInfo.listLayoutInfo
                // Viewport length along the main axis
                val viewportSize = when (listLayoutInfo.orientation) {
                    Orientation.Vertical -> listLayoutInfo.viewportSize.height
                    Orientation.Horizontal -> listLayoutInfo.viewportSize.width
                }
                val lastOffset = last.offset()
                // Distance from the dragged item's main-axis start to the viewport end, less one
                // pixel; e.g. a viewport height of 1000 and an item y of 300 give 699.
                return viewportSize - mainAxisOffset(pointOf(lastOffset.x, lastOffset.y), owner.orientation()) - 1f
            }
            else -> {
                val last = owner.draggingItemLayoutInfo() ?: return 0f
                val visible = owner.state.layoutInfo.visibleItems()
                val currentIndex = visible.indexOfFirst { it.item.key == owner.draggingItemKey.value }
                // If the dragged key is not visible (index -1) or is the first visible item (index
                // 0), getOrNull finds nothing and the dragged item itself is used.
                val previous = visible.getOrNull(currentIndex - 1) ?: last
                val previousOffset = previous.offset()
                var finalEnd = mainAxisOffset(pointOf(previousOffset.x, previousOffset.y), owner.orientation()) +
                    mainAxisSize(previous.size(), owner.orientation()) - 1f
                // A previous item ending at or before zero, e.g. offset -90 with size 80 giving
                // -11, is replaced by the dragged item's own end.
                if (finalEnd <= 0f) {
                    val lastOffset = last.offset()
                    finalEnd = mainAxisOffset(pointOf(lastOffset.x, lastOffset.y), owner.orientation()) +
                        mainAxisSize(last.size(), owner.orientation()) - 1f
                }
                return finalEnd
            }
        }
    }
}
