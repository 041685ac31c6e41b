/*
 * Places a row of measured items and a tab-style indicator for the layout built in
 * SubcomposeMeasure. The indicator is subcomposed during placement, measured at exactly
 * contentPadding by spacing pixels and placed at the origin before the items, so the items draw
 * over it.
 */
package app.ui.layout

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEachIndexed

class PlaceableLayout(
    private val measureScope: SubcomposeMeasureScope,
    private val placeables: List<Placeable>,
    private val itemPlaceables: List<TabPosition>,
    private val itemCount: Int,
    private val arrangement: AnimationSpec<Dp>,
    private val spacing: Int,
    private val constraints: Color,
    private val alignment: Shape,
    private val contentPadding: Int,
    private val vertical: Boolean,
    private val itemSpacing: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // itemCount is passed as the indicator's selected index, so it must be a valid
            // position in itemPlaceables.
            val indicator = TabIndicator(itemPlaceables, itemCount, arrangement, measureScope, spacing, constraints, alignment)
            measureScope.subcompose(ListItemState.INDICATOR) { indicator() }
                .forEach { it.measure(Constraints.fixed(contentPadding, spacing)).placeRelative(0, 0) }
            // In vertical mode items sit itemSpacing apart. Otherwise each left edge is the sum of
            // the widths before it, e.g. widths 40, 60, 50 give x = 0, 40, 100.
            placeables.fastForEachIndexed { index, placeable ->
                if (vertical) {
                    placeable.placeRelative(index * itemSpacing, 0)
                } else {
                    placeable.placeRelative(
                        placeables.take(index).sumOf { it.width },
                        0
                    )
                }
            }
        }
    }
}
