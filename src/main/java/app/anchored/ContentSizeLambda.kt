/*
 * Stores the arguments of ContentSizeLayout.render and calls it again with the given composer. Bit
 * 0 of the stored changed value is set, and the int argument is ignored.
 */
package app.anchored

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentSizeLambda(val modifier: T0.r_2, val title: Function2<*, *, *>, val containerColor: Long, val contentColor: Long, val elevation: Float, val content: Function2<*, *, *>, val changed: Int) : Lambda<Unit>(2), Function2<H0.o_2, Int, Unit> {
    override fun invoke(p1: H0.o_2, p2: Int) {
        ContentSizeLayout.render(modifier, title, containerColor, contentColor, elevation, content, p1, H0.t_2.s(changed or 1))
    }
}
