/*
 * Places children[0] at the origin. Then children[1] and bottomPlaceable are offset by
 * children[0].a for kind 0, or by children[0].b for any other kind.
 */
package app.anchored

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlacementLambda(
    children: ArrayList<m1.c0_2>,
    val bottomPlaceable: m1.c0_2,
    val kind: Int
) : Lambda<Unit>(1), Function1<m1.b0_2, Unit> {
    val children: List<m1.c0_2> = children

    fun place(scope: m1.b0_2) {
        when (kind) {
            0 -> {
                m1.b0_2.d(scope, children[0], 0, 0)
                m1.b0_2.c(children[1], children[0].a, 0, 0f)
                // The offset subtracts half of the placeable's own size. For example, an offset of
                // 100 and a bottomPlaceable.a of 40 place it at 80; integer division drops odd
                // halves.
                m1.b0_2.c(bottomPlaceable, children[0].a - bottomPlaceable.a / 2, 0, 0f)
            }
            else -> {
                m1.b0_2.d(scope, children[0], 0, 0)
                m1.b0_2.c(children[1], 0, children[0].b, 0f)
                m1.b0_2.c(bottomPlaceable, 0, children[0].b - bottomPlaceable.b / 2, 0f)
            }
        }
    }

    override fun invoke(p1: m1.b0_2) = place(p1)
}
