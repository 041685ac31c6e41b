package app.theme

import androidx.compose.ui.graphics.Color

/** The light scheme's colours, in the form a sheet that is always light reads them (`LoopTheme.lightColors.background.surface`). */
object LightScheme {
    class Background(val surface: Color)

    val background = Background(ThemeColors.light.surface.primary)
    val text: ThemeColors.Text get() = ThemeColors.light.text
}
