/*
 * Supplies shared panel defaults and a composable that shows or hides a panel with a fade
 * animation. The spacing default is taken from the theme dimensions, and swiping is limited to the
 * two vertical directions. animatedPanel hands every one of its arguments to PanelContent, and
 * only while visible is true.
 */
package app.agenda.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import gesture.SwipeDirection
import theme.Dimens

object AnimatedPanelUtils {

    val defaultSpacing: Dp = Dimens.spacing

    val swipableDirections: List<SwipeDirection> = listOf(SwipeDirection.Up, SwipeDirection.Down)

    // Fades the panel content in and out as [visible] changes.
    @Composable
    fun animatedPanel(
        color: Color,
        visible: Boolean,
        selected: Boolean,
        index: Int,
        alignment: T0.e_2 = T0.b_2.e,
        spacing: Dp,
        count: Int,
        showDivider: Boolean = true,
        contentPadding: PaddingValues = PaddingValues(horizontal = Dimens.horizontalPadding),
        header: (@Composable () -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit
    ) {
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
            // The arguments are passed by position in a different order from animatedPanel's own
            // parameters, with color moved after onClick. Any change to PanelContent's parameter
            // order must be matched here, or values of the same type could be silently swapped.
            PanelContent(
                selected,
                index,
                spacing,
                count,
                header,
                onClick,
                color,
                alignment,
                contentPadding,
                showDivider,
                content
            )
        }
    }
}
