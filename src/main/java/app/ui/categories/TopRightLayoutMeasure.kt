/*
 * Measures a layout for SubcomposeLayout in which a run of main items shares the top area with a
 * top-right element. It subcomposes both slots, measures each main item with its width capped at
 * MainItemMaxWidth, and sums their widths. If that sum does not fit beside the top-right element,
 * the layout takes two lines of height. Placement is handed to TopRightLayout, which receives the
 * placeables, the sizes, the spacing values and two shared IntRef offsets.
 */
package app.ui.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.theme.ThemeTokens3
import app.ui5.TdNative
import kotlin.jvm.internal.Ref

/**
 * Implementing this function type lets an instance be passed directly as a SubcomposeLayout
 * measure policy.
 */
class TopRightLayoutMeasure(
    val mainContent: @Composable () -> Unit,
    val topRightContent: @Composable () -> Unit,
    val isCompact: Boolean,
    val onLayout: (List<Placeable>) -> Unit,
    val maxLines: Int,
    val spacingStart: Dp,
    val spacingEnd: Dp,
    val spacingBottom: Dp,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        val mainMeasurables = subcompose(TdNative.Main, mainContent)
        val mainPlaceables = ArrayList<Placeable>(mainMeasurables.size)
        var mainWidth = 0
        for (index in mainMeasurables.indices) {
            // The minimum width is clamped with minOf so it can never exceed the MainItemMaxWidth
            // maximum.
            val placeable = mainMeasurables[index].measure(constraints.copy(minWidth = minOf(constraints.minWidth, MainItemMaxWidth.roundToPx()), maxWidth = MainItemMaxWidth.roundToPx()))
            mainWidth += placeable.width
            mainPlaceables.add(placeable)
        }
        // The top-right element may be narrower than the incoming minimum width. first() throws if
        // the slot emits nothing.
        val topRightPlaceable = subcompose("topRightContent", topRightContent).first().measure(constraints.copy(minWidth = 0))
        // The line height comes from the first main item, so the main slot must emit at least one
        // item.
        val lineHeight = mainPlaceables.first().height
        val width = constraints.maxWidth - ThemeTokens3.ScreenPadding.roundToPx()
        // A second line is needed when the main content does not fit beside the top-right content.
        val height = if (mainWidth >= width - topRightPlaceable.width) lineHeight * 2 else lineHeight
        // These mutable offsets are shared with TopRightLayout, which uses them as its placement
        // state.
        val offsetY = Ref.IntRef()
        val offsetX = Ref.IntRef()
        layout(
            width,
            height,
            placementBlock = TopRightLayout(
                isCompact,
                topRightPlaceable,
                width,
                mainPlaceables,
                onLayout,
                offsetX,
                offsetY,
                height,
                maxLines,
                spacingStart,
                spacingEnd,
                spacingBottom,
            ),
        )
    }
}
