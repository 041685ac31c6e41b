package app.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A top bar's button, as the loop info screen names it. */
typealias TopBarAction = TopBarButton

/** The theme's colours and styles that loop info reads beside AppTheme's: a destructive action's, the sheet's. */
object ExtendedTheme {
    class Colors(val destructive: Color, val icon: ThemeColors.Brand)
    class Typography(val destructiveLabel: TextStyle)
    class Palette(val sheetBackground: Color)

    val colors: Colors
        @Composable @ReadOnlyComposable get() = Colors(AppTheme.colors.status.danger, AppTheme.colors.brand)

    val typography: Typography
        @Composable @ReadOnlyComposable get() = Typography(AppTheme.typography.label.copy(color = AppTheme.colors.status.danger))

    val palette: Palette
        @Composable @ReadOnlyComposable get() = Palette(AppTheme.colors.surface.raised)
}

/** Loop info's emoji box. */
val Dimens.emojiBoxWidth: Dp get() = 56.dp
val Dimens.emojiBoxHeight: Dp get() = 40.dp

/** The admin mark beside the loop's name. */
val Dimens.statusIconSize: Dp get() = 20.dp

/** A section's header text. */
val Dimens.sectionHeaderModifier: Modifier get() = Modifier.padding(horizontal = spacingLarge, vertical = spacingMedium)
