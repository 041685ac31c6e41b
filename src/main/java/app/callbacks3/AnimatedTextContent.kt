/*
 * Draws the text target of an animated content transition across the full width, using the theme's
 * secondary content colour and subtitle style. The scope argument is never read.
 */
package app.callbacks3

import app.animation.AnimatedContentScope
import app.channel2.TextComponent
import app.textstyle.IntState
import app.theme.ThemeTokens2
import runtime.snapshot.Composer

/**
 * Animated content showing the target text as a single line.
 */
object AnimatedTextContent : Function4<AnimatedContentScope, String, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, text: String, composer: Composer, changed: Int) {
        val fillModifier = TitledImageCard.fillModifier
        val textColor = ThemeTokens2.colors(composer).content.secondary
        val textStyle = ThemeTokens2.typography(composer).subtitleStyle

        // The final flags take the text parameter's change bits (bits 4 to 6 of changed, shifted
        // right by 3 and masked with 0xE) as render's first slot, plus the constant 0x30 for the
        // second slot.
        TextComponent.render(
            text,
            fillModifier,
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            IntState(5),
            0L,
            2,
            false,
            1,
            0,
            null,
            textStyle,
            composer,
            ((changed shr 3) and 0xE) or 0x30,
            3120,
            54776
        )
    }
}
