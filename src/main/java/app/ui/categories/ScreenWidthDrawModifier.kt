/*
 * Builds a drawBehind modifier that paints DrawBehindGradientBars. The bars use the configured
 * screen width minus ThemeTokens3.sp28, a 0.6 width fraction, gradientBarHeight and three theme
 * colours. The drawing object is cached in the composer and rebuilt only when one of its six
 * inputs changes.
 */
package app.ui.categories

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

class ScreenWidthDrawModifier : (Modifier, Composer, Int) -> Modifier {

    private val widthFraction = 0.6f
    private val borderWidth = gradientBarHeight

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(-1377569563)
        // Reading LocalConfiguration during composition means a configuration change, such as
        // rotation, recomposes this and updates the width.
        val screenWidth = composer.consume(LocalConfiguration).screenWidthDp.dp - ThemeTokens3.sp28
        val endColor = ThemeTokens2.getColorScheme(composer).accent
        val startColor = ThemeTokens2.getColorScheme(composer).neutral.lightest
        val dotColor = ThemeTokens2.getColorScheme(composer).neutral.light
        composer.startReplaceGroup(1258084578)
        // Colours are compared by their packed value as a Long and dimensions by their float
        // value, so equal values reuse the cached object.
        val invalid = composer.changed(screenWidth.value) or
            composer.changed(widthFraction) or
            composer.changed(startColor.value.toLong()) or
            composer.changed(endColor.value.toLong()) or
            composer.changed(borderWidth.value) or
            composer.changed(dotColor.value.toLong())
        var value = composer.rememberedValue()
        if (invalid || value === Composer.Empty) {
            value = DrawBehindGradientBars(screenWidth, widthFraction, startColor, endColor, borderWidth, dotColor)
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        val onDraw = value as (DrawScope) -> Unit
        composer.endReplaceGroup()
        val result = modifier.drawBehind(onDraw)
        composer.endReplaceGroup()
        return result
    }
}
