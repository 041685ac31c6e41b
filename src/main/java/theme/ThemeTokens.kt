package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeColors
import app.theme.ThemeTypography

/**
 * Material's colour scheme (as the location preview reads it) and the spacings, sizes and shapes that the request date
 * section, the action button and the confirm dialog read (com.bumptech.glide's channel composables); Material's type
 * scale and the app's colours and text styles (the contact profile's chat row).
 */
object ThemeTokens {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = AppTheme.colors
    val textStyles: ThemeTypography
        @Composable @ReadOnlyComposable get() = AppTheme.typography

    val spacing2 = 8.dp
    val spacing3 = 12.dp
    val spacing4 = 16.dp
    val spacing5 = 20.dp
    val contentPadding = 16.dp
    val buttonSize = 56.dp
    val iconPadding = 4.dp
    val buttonPadding = PaddingValues(0.dp)
    val dialogShape = RoundedCornerShape(16.dp)
}
