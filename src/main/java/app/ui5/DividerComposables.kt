package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Thin solid-color box composables whose unset arguments fall back to theme values: the composable form that the
 * Kotlin screens call (`DividerComposables.ColoredBox()`). DividerComposables.java is its compiled form (explicit
 * Composer and change bits, renamed library members, with its restart blocks ModifiedSpacerAction and BoxLambda)
 * and stays out of the build.
 */
object DividerComposables {
    @JvmField val fillWidthModifier: Modifier = Modifier.fillMaxWidth(1.0f)
    @JvmField val fillHeightModifier: Modifier = Modifier.fillMaxHeight(1.0f)

    /** A horizontal line: [width] is its thickness; the theme's surface color by default. */
    @Composable
    fun ColoredBox(
        modifier: Modifier = fillWidthModifier,
        width: Dp = 0.6.dp,
        color: Color = MaterialTheme.colorScheme.surface,
    ) {
        Box(modifier.height(width).background(color, RectangleShape))
    }

    /** A vertical line: [width] is its width, clipped to [shape]. */
    @Composable
    fun ColoredBoxWithShape(
        modifier: Modifier = fillHeightModifier,
        width: Dp = 0.6.dp,
        color: Color = MaterialTheme.colorScheme.surface,
        shape: Shape = RectangleShape,
    ) {
        Box(modifier.width(width).background(color, shape))
    }
}
