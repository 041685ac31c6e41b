package theme

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.theme.Dimens

/** The theme's colours by use, as the contact profile's chat row reads them. */
object Palette {
    val titleColor: Color
        @Composable @ReadOnlyComposable get() = AppTheme.colors.text.primary
}

/** Shared modifiers: a text column beside an avatar keeps the theme's gap to it. */
object ThemeModifiers {
    val textColumn: Modifier = Modifier.padding(start = Dimens.spacingMedium)
}
