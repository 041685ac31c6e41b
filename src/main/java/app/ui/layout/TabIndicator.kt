/*
 * Draws a bar in the given color and shape that covers the tab at selectedIndex. Its left edge and
 * width come from tabPositions, and both animate with the shared animationSpec, so a change of
 * index glides rather than jumps. padding is a height in pixels, converted to dp through the
 * measure scope's density.
 */
package app.ui.layout

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp

class TabIndicator(
    private val tabPositions: List<TabPosition>,
    private val selectedIndex: Int,
    private val animationSpec: AnimationSpec<Dp>,
    private val density: SubcomposeMeasureScope,
    private val padding: Int,
    private val edgeOffset: Color,
    private val alignment: Shape
) {
    @Composable
    operator fun invoke() {
        // selectedIndex must be within tabPositions, or the lookup throws
        // IndexOutOfBoundsException.
        val currentTab = tabPositions[selectedIndex]
        Box(
            Modifier
                .composed {
                    // Slides and resizes the indicator towards the selected tab
                    val currentTabWidth by animateDpAsState(
                        targetValue = currentTab.width,
                        animationSpec = animationSpec
                    )
                    val indicatorOffset by animateDpAsState(
                        targetValue = currentTab.left,
                        animationSpec = animationSpec
                    )
                    // The full-width box lets wrapContentSize pin the bar to the bottom-left. The
                    // offset then moves it to the tab and width narrows it, so the outer
                    // fillMaxWidth fills only that narrowed width.
                    fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = indicatorOffset)
                        .width(currentTabWidth)
                }
                .fillMaxWidth(1f)
                .height(with(density) { padding.toDp() })
                .background(edgeOffset, alignment)
        )
    }
}
