/*
 * Supplies the trailing icon of a LoopsTextField in three layouts, chosen by variant. The generic
 * invoke casts its arguments and calls the typed invoke. That invoke draws a
 * TextFieldUtils.ClickableIcon only when text is non-empty, wrapping onClick through
 * ComposeLambdas.rememberLambda. Variant 0 tints the icon from the theme, variant 1 passes 0L, and
 * every other value adds a modifier built from ThemeTokens.dp8.
 */
package app.lambdas.onboarding

import app.support.ComposeLambdas
import app.theme.AppTheme
import app.theme.ThemeTokens
import app.ui5.TextFieldUtils

class LoopsTextFieldSlot(
    @JvmField val variant: Int,
    @JvmField val text: String,
    @JvmField val onClick: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Any?> {

    // Trailing clear icon of a LoopsTextField, shown only while the field has text.
    fun invoke(scope: n0.r0_2, composer: H0.o_2, changed: Int) {
        val empty = H0.n_2.a
        val variant = this.variant
        val onClick = this.onClick
        val text = this.text
        // Any variant other than 0 or 1, negative values included, takes the last branch.
        when (variant) {
            0 -> {
                // Drawing is skipped only when bit 0x10 of changed is set, bit 0x1 is clear (e.g.
                // changed = 16) and I() is true; changed = 17 never skips. The same check opens
                // every branch.
                if ((changed and 0x11) == 16) {
                    val s_ = composer as H0.s_2
                    if (s_.I()) {
                        s_.Y()
                        return
                    }
                }
                // Empty text draws no icon at all, and the same rule holds in every variant.
                if (text.length > 0) {
                    val tint = AppTheme.colors(composer).icons.tint
                    val s_ = composer as H0.s_2
                    s_.e0(1116285410)
                    val onClickChanged = s_.h(onClick)
                    val cached = s_.T()
                    // rememberLambda with tag 0 supplies a new action when h(onClick) is true or T
                    // returns the empty marker; otherwise the cached object is reused.
                    val action = (if (onClickChanged || cached === empty) ComposeLambdas.rememberLambda(0, onClick, s_) else cached) as Function0<*>
                    s_.s(false)
                    TextFieldUtils.ClickableIcon(null, tint, action, s_, 0, 1)
                }
                return
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    val s_ = composer as H0.s_2
                    if (s_.I()) {
                        s_.Y()
                        return
                    }
                }
                if (text.length > 0) {
                    val s_ = composer as H0.s_2
                    s_.e0(-458499928)
                    val onClickChanged = s_.h(onClick)
                    val cached = s_.T()
                    // Works like variant 0, but with tag 6, 0L in place of the theme tint, and
                    // final arguments 0 and 3.
                    val action = (if (onClickChanged || cached === empty) ComposeLambdas.rememberLambda(6, onClick, s_) else cached) as Function0<*>
                    s_.s(false)
                    TextFieldUtils.ClickableIcon(null, 0L, action, s_, 0, 3)
                }
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val s_ = composer as H0.s_2
                    if (s_.I()) {
                        s_.Y()
                        return
                    }
                }
                if (text.length > 0) {
                    val s_ = composer as H0.s_2
                    s_.e0(-1834623257)
                    var cachedModifier = s_.T()
                    // The modifier is built only when T returns the empty marker, since it reads
                    // no field. ThemeTokens.dp8 is its third length.
                    if (cachedModifier === empty) {
                        cachedModifier = androidx.compose.foundation.layout.a_2.z(T0.o_2.b, 0.0f, 0.0f, ThemeTokens.dp8, 0.0f, 11)
                        s_.o0(cachedModifier)
                    }
                    val modifier = cachedModifier as T0.r_2
                    s_.s(false)
                    s_.e0(-1834620453)
                    val onClickChanged = s_.h(onClick)
                    val cached = s_.T()
                    val action = (if (onClickChanged || cached === empty) ComposeLambdas.rememberLambda(8, onClick, s_) else cached) as Function0<*>
                    s_.s(false)
                    TextFieldUtils.ClickableIcon(modifier, 0L, action, s_, 6, 2)
                }
                return
            }
        }
    }

    /**
     * All three branches make the same call, because the variant switch that matters is inside the
     * typed invoke. p3 must be a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                invoke(p1 as n0.r0_2, p2 as H0.o_2, (p3 as Number).toInt())
                return Unit
            }
            1 -> {
                invoke(p1 as n0.r0_2, p2 as H0.o_2, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                invoke(p1 as n0.r0_2, p2 as H0.o_2, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
