/*
 * Calls one of two ScreenUtils renderers with the captured modifier, screen and color token. Kind
 * 0 selects content; any other kind selects alternateContent.
 */
package app.anchored

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ActionLambda(val modifier: T0.r_2, val screen: ScreenParams, val colorToken: ColorToken, val changed: Int, val kind: Int) : Lambda<Unit>(2), Function2<H0.o_2, Int, Unit> {
    fun render(composer: H0.o_2, flags: Int) {
        when (kind) {
            // The flags argument is never read. The stored changed value gets bit 0 set before
            // H0.t_2.s.
            0 -> ScreenUtils.content(modifier, screen, colorToken, composer, H0.t_2.s(changed or 1))
            else -> ScreenUtils.alternateContent(modifier, screen, colorToken, composer, H0.t_2.s(changed or 1))
        }
    }

    override fun invoke(p1: H0.o_2, p2: Int) = render(p1, p2)
}
