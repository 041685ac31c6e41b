/*
 * Places measured tabs left to right after a start padding and records each tab's position in dp.
 * When the selected index differs from the one the holder last saw, it animates the shared scroll
 * state so the selected tab is centered.
 */
package app.ui5

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.util.fastForEach
import kotlinx.coroutines.launch

class TabPositionsLayoutLambda(
    val startPadding: Int,
    tabs: ArrayList<Placeable>,
    val state: ScrollStateHolder,
    val measureScope: SubcomposeMeasureScope,
    val selectedIndex: Int
) : (Placeable.PlacementScope) -> Unit {
    val tabs: List<Placeable> = tabs

    override operator fun invoke(p1: Placeable.PlacementScope) {
        val tabPositions = ArrayList<TabPosition>()
        var left = startPadding
        with(measureScope) {
            tabs.fastForEach { placeable ->
                with(p1) { placeable.placeRelative(left, 0) }
                tabPositions.add(TabPosition(left = left.toDp(), width = placeable.width.toDp()))
                left += placeable.width
            }
            // The holder's index is updated first, so later passes with the same index skip the
            // scroll. An index with no tab still updates the holder but starts no scroll.
            if (state.selectedTab != selectedIndex) {
                state.selectedTab = selectedIndex
                val selected = tabPositions.getOrNull(selectedIndex)
                if (selected != null) {
                    // Scroll so that the selected tab ends up centered in the visible area
                    val lastTab = tabPositions.last()
                    // The last tab's left already includes the start padding, and adding it again
                    // counts the trailing padding. For example, total 1000 and maxValue 600 give
                    // visible 400. A tab at 500 with width 100 then gives 500 - (200 - 50) = 350,
                    // which lies within 0..600, so it scrolls to 350.
                    val totalTabRowWidth = (lastTab.left + lastTab.width).roundToPx() + startPadding
                    val scrollState = state.scrollState
                    val visibleWidth = totalTabRowWidth - scrollState.maxValue
                    val centeredTabOffset = selected.left.roundToPx() - (visibleWidth / 2 - selected.width.roundToPx() / 2)
                    val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
                    val scrollOffset = centeredTabOffset.coerceIn(0, availableSpace)
                    if (scrollState.value != scrollOffset) {
                        state.coroutineScope.launch {
                            state.scrollState.animateScrollTo(scrollOffset)
                        }
                    }
                }
            }
        }
    }
}
