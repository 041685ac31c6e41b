/*
 * Packs the arguments of a screen composable into a two-argument lambda over a Composer and an
 * Int. invoke casts both arguments and hands them to render, which calls renderScreen when variant
 * is 0 and renderScreenAlt for any other variant. The captured values go through as they are,
 * except that the changed flags are adjusted first.
 */
package app.anchored

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableRenderLambda(
    @JvmField val viewState: ScreenParams,
    @JvmField val modifier: Modifier,
    @JvmField val config: ColorToken,
    @JvmField val enabled: Boolean,
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val variant: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        o: Any?,
        o1: Any?,
    ): Any? {
        when (variant) {
            0 -> {
                // The first argument must be a Composer and the second a Number, or these casts
                // throw.
                render(o as Composer, (o1 as Number).toInt())
                return Unit
            }

            else -> {
                render(o as Composer, (o1 as Number).toInt())
                return Unit
            }
        }
    }

    fun render(
        o: Composer,
        i: Int,
    ) {
        // The captured changed value goes into updateChangedFlags with its lowest bit set, for
        // example changed 6 goes in as 7, while defaultFlags is passed on untouched.
        val changed3 = updateChangedFlags(changed or 1)
        when (variant) {
            0 ->
                renderScreen(
                    viewState,
                    modifier,
                    config,
                    enabled,
                    o,
                    changed3,
                    defaultFlags,
                )

            else ->
                renderScreenAlt(
                    viewState,
                    modifier,
                    config,
                    enabled,
                    o,
                    changed3,
                    defaultFlags,
                )
        }
    }
}
