package app.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The app theme's colours ([AppTheme.colors]) under the getter the settings screen calls. */
@Composable @ReadOnlyComposable
fun loopsColors(): ThemeColors = AppTheme.colors

/** The app theme's text styles under the getter the settings screen calls. */
@Composable @ReadOnlyComposable
fun loopsTypography(): ThemeTypography = AppTheme.typography

/** The weights of the app's font family ([AppFontFamily]). */
object LoopsFonts {
    fun bold(): FontWeight = FontWeight.Bold
}

@Composable @ReadOnlyComposable
fun loopsFonts(): LoopsFonts = LoopsFonts

/** A settings row's width: the whole screen's. */
val ItemModifier: Modifier = Modifier.fillMaxWidth()

/** A full screen's side padding (the onboarding steps' 48 dp, theme.ScreenPadding) and its top padding. */
val ScreenPadding = theme.ScreenPadding
val ScreenTopPadding = 16.dp

/** The gap between a step's header and its sections (the invite step's). */
val SectionSpacing = 24.dp
