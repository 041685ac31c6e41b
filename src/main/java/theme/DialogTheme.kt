package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ThemeColors

/** The dialogs' colours: their accent (the theme's brand colours). */
object DialogTheme {
    class Colors(val accent: ThemeColors.Brand)

    val colors: Colors
        @Composable @ReadOnlyComposable get() = Colors(app.theme.AppTheme.colors.brand)
}
