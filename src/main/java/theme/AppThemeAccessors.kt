package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.ThemeTypography

/** The app theme's colours ([app.theme.AppTheme.colors]) under the getter some screens call. */
@Composable @ReadOnlyComposable
fun appColors(): ThemeColors = app.theme.AppTheme.colors

/** The app theme's text styles under the getter some screens call. */
@Composable @ReadOnlyComposable
fun appTypography(): ThemeTypography = app.theme.AppTheme.typography

/** The same text styles under another getter name. */
@Composable @ReadOnlyComposable
fun appTextStyles(): ThemeTypography = app.theme.AppTheme.typography

/** A full screen's padding (the onboarding steps' 48 dp). */
val ScreenPadding = app.onboarding.username.ScreenPadding

/** A small badge over a picture (an organization's over its member's), and the ring around it. */
val BadgeShape = RoundedCornerShape(8.dp)
val BadgeBackgroundShape = RoundedCornerShape(12.dp)
