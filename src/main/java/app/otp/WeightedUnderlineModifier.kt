/*
 * Composed modifier factory that converts a dp width to pixels and hands a remembered
 * UnderlineDrawer to a_2.d.
 */
package app.otp

import app.density.Density
import app.dispatch3.CompositionLocals
import runtime.snapshot.Composer
import app.runtime.ComposerCompanion
import app.runtime.ComposerImpl
import app.ui.core.Modifier

/** Adds an underline of [widthDp] in [color], converting the width to pixels with the current density. */
class WeightedUnderlineModifier(val widthDp: Float, val color: Long) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val impl = composer as ComposerImpl
        impl.startReplaceGroup(-917623999)
        // Reads the density local on each call, so a density change yields a new pixel width.
        val widthPx = (impl.consume(CompositionLocals.localDensity) as Density).toPx(widthDp)
        impl.startReplaceGroup(1316895748)
        val widthChanged = impl.changed(widthPx)
        val color = this.color
        // The drawer is recreated only on first use or when the pixel width or colour changes;
        // otherwise the remembered one is kept.
        val invalid = widthChanged or impl.changed(color)
        var remembered = impl.rememberedValue()
        if (invalid || remembered === ComposerCompanion.empty) {
            remembered = UnderlineDrawer(widthPx, color)
            impl.updateRememberedValue(remembered)
        }
        val onDraw = remembered as Function1<*, *>
        impl.end(false)
        val result = androidx.compose.ui.draw.a_2.d(modifier, onDraw)
        impl.end(false)
        return result
    }
}
