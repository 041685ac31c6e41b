/*
 * Serves one of two roles, fixed by the constructor used. In the first, it measures a scrollable
 * tab row: it subcomposes the tab content, measures each tab, sizes the row and hands placement to
 * TabPositionsLayoutLambda. In the second, it handles a scrollbar drag: it moves the stored offset
 * vertically and passes the resulting range to a callback.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import kotlin.math.max
import scrollbar.currentOffset
import scrollbar.rangeForOffset

class TabRowMeasureLambda private constructor(
    val type: Int,
    val dimension: Float,
    val action: Function2<*, *, *>,
    val target: Any,
    val length: Int
) : (Any?, Any?) -> Any {

    /**
     * Tag 0 is called with a SubcomposeMeasureScope and Constraints. Here dimension is the edge
     * spacing in dp and length is the selected tab index.
     */
    constructor(dimension: Float, action: Function2<*, *, *>, holder: ScrollStateHolder, length: Int) :
        this(0, dimension, action, holder, length)

    /**
     * Tag 1 takes the drag amount as its second argument. Both dimension and length feed the clamp
     * and rangeForOffset.
     */
    constructor(length: Int, dimension: Float, action: Function2<*, *, *>, state: MutableState<Offset>) :
        this(1, dimension, action, state, length)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        when (type) {
            0 -> {
                val holder = target as ScrollStateHolder
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                with(scope) {
                    val spacingPx = Dp(dimension).roundToPx()
                    // Min width is dropped so each tab is measured at its own natural width.
                    val childConstraints = constraints.copy(minWidth = 0.dp.roundToPx())
                    val measurables = subcompose(TabRowSlot.Tabs, action as @Composable () -> Unit)
                    val tabPlaceables = ArrayList<Placeable>(measurables.size)
                    measurables.fastForEach { measurable -> tabPlaceables.add(measurable.measure(childConstraints)) }
                    // Width is the spacing on both sides plus all tab widths. With 8px spacing and
                    // tabs of 50 and 70 px, that is 16 + 120 = 136.
                    val tabRowWidth = tabPlaceables.fold(spacingPx * 2) { rowWidth, placeable: Placeable ->
                        rowWidth + placeable.width
                    }
                    // Height is the tallest tab, or 0 when there are no tabs.
                    val tabRowHeight = tabPlaceables.fold(0) { rowHeight, placeable: Placeable ->
                        max(rowHeight, placeable.height)
                    }
                    return layout(
                        tabRowWidth,
                        tabRowHeight,
                        placementBlock = TabPositionsLayoutLambda(spacingPx, tabPlaceables, holder, scope, length)
                    )
                }
            }
            else -> {
                val offsetState = target as MutableState<Offset>
                val dragAmount = p2 as Offset
                // With length 300 and dimension 40, y is clamped to 0..259.75, and x keeps its
                // stored value.
                val dragged = currentOffset(offsetState) + dragAmount
                // Only the vertical position follows the drag, clamped to the track
                offsetState.value = Offset(offsetState.value.x, dragged.y.coerceIn(0f, length - 0.25f - dimension))
                val range = rangeForOffset(dimension, length, offsetState.value)
                (action as (Float, Float) -> Unit).invoke(range.first, range.second)
                return Unit
            }
        }
    }
}
