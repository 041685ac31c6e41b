/*
 * Each constructor fixes the variant and stores its payload untyped: the text or painter goes in
 * content, a text style or modifier in modifierOrStyle, plus a colour. invoke receives the
 * composable-lambda triple: a variant-specific first argument, then the composer, then the changed
 * flags. It casts the stored fields back to their types. Variant 0 turns the Dp value in p1 into a
 * remembered modifier before drawing the text. The other variant only type-checks its scope,
 * ignores the flags and draws the icon with fixed flag 48.
 */
package app.callbacks3

import androidx.compose.foundation.layout.d_2
import app.animation.AnimatedVisibilityScope
import app.channel2.Icon
import app.channel2.TextComponent
import app.functional.Modifier
import app.functional.ModifierCompanion
import app.painter.Painter
import app.text.TextStyle
import app.textstyle.IntState
import app.unit.DpValue
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl

/**
 * Shared composable lambda: variant 0 draws a single-line title text,
 * variant 1 draws an icon inside an animated visibility scope.
 */
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    val variant: Int

    /**
     * Holds a String for variant 0 and a Painter for variant 1. The casts in invoke rely on this
     * pairing.
     */
    @JvmField
    val content: Any?

    @JvmField
    val modifierOrStyle: Any?

    @JvmField
    val color: Long

    constructor(painter: Painter?, modifier: Modifier?, color: Long) {
        variant = 1
        content = painter
        modifierOrStyle = modifier
        this.color = color
    }

    /**
     * Text form. modifierOrStyle holds a TextStyle here, not a Modifier.
     */
    constructor(text: String?, color: Long, style: TextStyle?) {
        variant = 0
        content = text
        this.color = color
        modifierOrStyle = style
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                val paddingBottom = (p1 as DpValue).rawValue
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When the caller gave no state for the Dp argument (bits 1 and 2 clear), the
                // composer compares it with the last value. It sets 4 if the value changed and 2
                // if it is the same.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposerImpl).changedLong(paddingBottom)) 4 else 2
                }
                // Skips only when bit 0 is clear, bits 1 and 4 are set (for example 2 for an
                // unchanged value plus 16 from the caller), and the composer allows skipping.
                if ((changedFlags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-954666957)
                    // The modifier is rebuilt when the Dp value was reported as changed (value 4
                    // in bits 1 to 3) or when nothing is remembered yet. Otherwise the cached one
                    // is reused.
                    val invalid = (changedFlags and 0xe) == 4
                    var cached = impl.rememberedValue()
                    if (invalid || cached === ComposerEmpty.value) {
                        cached = d_2.v(ModifierCompanion.INSTANCE, 0.0f, DpValue.height(paddingBottom), 1)
                        impl.updateRememberedValue(cached)
                    }
                    val modifier = cached as Modifier
                    // Closes the replace group opened with key -954666957. The two calls must stay
                    // paired.
                    impl.end(false)
                    TextComponent.render(
                        content as String?,
                        modifier,
                        color,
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
                        modifierOrStyle as TextStyle?,
                        impl,
                        0,
                        3120,
                        54776
                    )
                }
                Unit
            }
            else -> {
                // The scope and the flags are only cast, never used.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                Icon.render(content as Painter?, null, modifierOrStyle as Modifier?, color, composer, 48, 0)
                Unit
            }
        }
    }
}
