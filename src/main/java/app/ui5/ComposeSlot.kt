/*
 * Provides composable slot content that draws from count, choosing the layout by kind. Kind 0
 * draws count capped at "9+". Kinds 1 and 2 draw an icon painter built from count at the fixed
 * icon size. Any other kind draws count capped at "99+", or nothing for zero. invoke unpacks the
 * composer and the changed flags and passes them to renderContent. Every branch first returns
 * early when the low two bits of the flags equal 2 and the composer allows skipping.
 */
package app.ui5

import dimens.IconDimens
import theme.AppIconTheme
import theme.AppTheme
import theme.Dimens
import theme.Palette
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.channel2.U3_2

class ComposeSlot(val count: Int, val kind: Int) :
    Function2<Any?, Any?, Unit> {

    fun renderContent(composer: H0.o_2, i: Int) {
        val empty = H0.n_2.a
        val modifier = T0.o_2.b
        when (kind) {
            0 -> {
                if (i and 3 == 2) {
                    val impl = composer as H0.s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // Dimens.spacingSmall is passed only when the label reads "9+". For example, count
                // 12 gives "9+" with spacingSmall, and count 5 gives "5" with 0.
                val modifier2 = androidx.compose.foundation.layout.a_2.x(
                    modifier,
                    if (count > 9) Dimens.spacingSmall else 0.0f,
                    0.0f,
                    2
                )
                U3_2.b(
                    if (count > 9) "9+" else count.toString(), modifier2,
                    AppTheme.colors(composer).highlight.content, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, AppTheme.typography(composer).label, composer, 0, 0, 65528
                )
            }

            1 -> {
                if (i and 3 == 2) {
                    val impl = composer as H0.s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                val impl = composer as H0.s_2
                impl.e0(1121853927)
                // The modifier is built once, when the remembered slot is empty, and reused from
                // then on. It does not depend on count, so nothing forces it to be rebuilt.
                var modifier2 = impl.T()
                if (modifier2 == empty) {
                    modifier2 = androidx.compose.foundation.layout.d_2.p(modifier, IconDimens.iconSize)
                    impl.o0(modifier2)
                }
                val iconModifier = modifier2 as T0.r_2
                impl.s(false)
                // Here count goes to the same call that MemberRow gives an icon resource, so for
                // this kind count carries that value rather than a tally.
                val painter = kotlin.jvm.internal.p_2.s(count, impl)
                AppIconTheme.current(impl)
                app.channel2.F1_2.b(painter, null, iconModifier, Palette.iconTint, impl, 432, 0)
            }

            // This branch is the same as kind 1 apart from its group key.
            2 -> {
                if (i and 3 == 2) {
                    val impl = composer as H0.s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                val impl = composer as H0.s_2
                impl.e0(1121881127)
                var modifier3 = impl.T()
                if (modifier3 == empty) {
                    modifier3 = androidx.compose.foundation.layout.d_2.p(modifier, IconDimens.iconSize)
                    impl.o0(modifier3)
                }
                val iconModifier = modifier3 as T0.r_2
                impl.s(false)
                val painter = kotlin.jvm.internal.p_2.s(count, impl)
                AppIconTheme.current(impl)
                app.channel2.F1_2.b(painter, null, iconModifier, Palette.iconTint, impl, 432, 0)
            }

            else -> {
                if (i and 3 == 2) {
                    val impl = composer as H0.s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                val impl = composer as H0.s_2
                impl.e0(-203184431)
                // The modifier is rebuilt whenever count changes, because its spacing argument
                // depends on whether count is above 99.
                val changed3 = impl.f(count)
                var rememberedValue4 = impl.T()
                if (changed3 || rememberedValue4 == empty) {
                    rememberedValue4 = androidx.compose.foundation.layout.a_2.x(
                        modifier,
                        if (count > 99) Dimens.spacingSmall else 0.0f,
                        0.0f,
                        2
                    )
                    impl.o0(rememberedValue4)
                }
                val modifier3 = rememberedValue4 as T0.r_2
                impl.s(false)
                // For example, 0 shows "", 42 shows "42" and 150 shows "99+".
                U3_2.b(
                    if (count == 0) "" else if (count > 99) "99+" else count.toString(), modifier3,
                    AppTheme.colors(impl).neutral.content, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, AppTheme.typography(impl).label, impl, 0, 0, 65528
                )
            }
        }
    }

    override fun invoke(o: Any?, p2: Any?) =
        renderContent(o as H0.o_2, (p2 as Number).toInt())
}
