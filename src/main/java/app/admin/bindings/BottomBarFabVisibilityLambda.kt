/*
 * A composable function object with an AnimatedVisibilityScope receiver that draws an extended
 * floating action button. The button's label and icon are other binding objects, both built with
 * the same tint. Variant 0 pairs label variant 2 with icon variant 1, and any other value pairs
 * label 5 with icon 5. Shape and container color come from the theme.
 */
package app.admin.bindings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.FabLabelLambda
import theme.AppTheme
import theme.Dimens

internal class BottomBarFabVisibilityLambda(
    private val onClick: () -> Unit,
    private val tint: Color,
    private val modifier: Modifier,
    private val variant: Int
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    fun render(scope: AnimatedVisibilityScope) {
        when (variant) {
            // This branch wraps onClick in a new lambda while the else branch passes it directly;
            // both run the same callback.
            0 -> ExtendedFloatingActionButton(
                text = FabLabelLambda(2, tint),
                icon = BottomBarButtonLambda(modifier, tint, 1),
                onClick = { onClick() },
                shape = Dimens.roundedShape,
                containerColor = AppTheme.palette.fabBackground
            )
            else -> ExtendedFloatingActionButton(
                text = FabLabelLambda(5, tint),
                icon = BottomBarButtonLambda(modifier, tint, 5),
                onClick = onClick,
                shape = Dimens.roundedShape,
                containerColor = AppTheme.palette.fabBackground
            )
        }
    }

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        render(this)
    }
}
