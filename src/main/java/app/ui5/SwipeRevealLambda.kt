/*
 * Adds [revealWidth], wrapped as a DpValue, to a box-scoped composable call, and forwards the
 * result to [content].
 */
package app.ui5

import layout.BoxLayoutScope
import runtime.snapshot.Composer
import runtime.snapshot.ComposerImpl
import unit.DpValue

/** Passes the box scope and the reveal width as a dp value on to [content]. */
class SwipeRevealLambda(
    @JvmField val content: (Any?, Any?, Any?, Any?) -> Any?,
    @JvmField val revealWidth: Float,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as BoxLayoutScope
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // With neither bit 2 nor bit 4 set, the scope's state is unknown, so the code asks the
        // composer: 4 if the scope changed, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        }
        if ((changed and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val width = DpValue(revealWidth)
            // Passes on only bits 0x2, 0x4 and 0x8 of the mask.
            content.invoke(scope, width, composer, changed and 0xe)
        }
        return Unit
    }
}
