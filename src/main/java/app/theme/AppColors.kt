package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours as the composables read them (`AppColors.palette().progress`): only the members that the built
 * sources call.
 */
object AppColors {
    /** The colours of one palette. [progress] draws progress indicators. */
    class Palette(val progress: Color)

    private val palette = Palette(progress = Color(0xFF2F6FED))

    fun palette(): Palette = palette

    /** The theme's accent (switches' tracks while on). */
    val accent: Color @Composable get() = AppTheme.colors.accent
    /** A control that is switched on (the shared screen content's icon while its menu is open). */
    val highlight: Color @Composable get() = AppTheme.colors.surface.highlight
    /** A hint over a picture (the media edit's text). */
    val HintText = Color(0x99FFFFFF)
    /** A destructive action's colour (the recording bar's delete). */
    val Destructive = Color(0xFFFF3B30)
}
