/*
 * Measures a row of tabs from one content block and hands the results to PlaceableLayout. The
 * content is subcomposed twice: first to find the widest and tallest item, then for the real
 * measurement, which in vertical mode fixes every item to that width. Each tab's left edge and
 * width, in dp, feed the indicator.
 */
package app.ui.layout

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastMap
import androidx.compose.ui.util.fastMapIndexed

class SubcomposeMeasure(
    private val itemContent: @Composable () -> Unit,
    private val vertical: Boolean,
    private val spacingOffset: Int,
    private val arrangement: AnimationSpec<Dp>,
    private val constraints: Color,
    private val alignment: Shape
) : SubcomposeMeasureScope.(Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val contentPlaceables = scope.subcompose(ListItemState.PRE_CALCULATE_ITEM, itemContent)
            .fastMap { it.measure(constraints) }
        // maxOf throws NoSuchElementException on an empty list, so itemContent must emit at least
        // one layout.
        val itemCount = contentPlaceables.size
        // With equal widths every item is measured to the widest and tallest pre-measured item
        val maxItemWidth = contentPlaceables.maxOf { it.width }
        val maxItemHeight = contentPlaceables.maxOf { it.height }
        val itemPlaceables = scope.subcompose(ListItemState.ITEM, itemContent).map {
            it.measure(
                if (vertical) {
                    constraints.copy(minWidth = maxItemWidth, maxWidth = maxItemWidth, minHeight = maxItemHeight)
                } else {
                    constraints
                }
            )
        }
        // Example with widths 40, 60, 50: otherwise lefts are 0, 40, 100 and the layout is 150
        // wide; in vertical mode each item is 60 wide, lefts are 0, 60, 120 and the layout is 180.
        val tabPositions = itemPlaceables.fastMapIndexed { index, placeable ->
            val width = if (vertical) maxItemWidth else placeable.width
            val left = if (vertical) maxItemWidth * index else itemPlaceables.take(index).sumOf { it.width }
            with(scope) { TabPosition(left.toDp(), width.toDp()) }
        }
        val layoutWidth = if (vertical) itemCount * maxItemWidth else itemPlaceables.sumOf { it.width }
        // Argument order matters: spacingOffset becomes the indicator's selected index,
        // maxItemHeight its height, layoutWidth its width and maxItemWidth the vertical-mode step.
        return scope.layout(
            layoutWidth,
            maxItemHeight,
            placementBlock = PlaceableLayout(
                scope,
                itemPlaceables,
                tabPositions,
                spacingOffset,
                arrangement,
                maxItemHeight,
                this.constraints,
                alignment,
                layoutWidth,
                vertical,
                maxItemWidth
            )
        )
    }
}
