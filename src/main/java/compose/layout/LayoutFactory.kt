/*
 * Works as a three-argument function whose branch is chosen by kind. Kind 0 builds CreationKeys
 * from a state holder and two UI states. Any other kind measures p2 with a value built from p3's
 * packed field a and returns p1's layout call with the placeable's fields and a LayoutResult
 * wrapping it.
 */
package compose.layout

import compose.placement.LayoutResult
import compose.state.StateHolder
import compose.state.UiState

class LayoutFactory(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                return CreationKeys(p1 as StateHolder, p2 as UiState, p3 as UiState)
            }
            else -> {
                val scope = p1 as m1.P_2
                val measurable = p2 as m1.M_2
                val constraints = p3 as I1.a_2
                val packed = constraints.a
                val placeable = measurable.w(
                    t4.F_2.d(I1.a_2.i(packed), I1.a_2.g(packed), I1.a_2.j(packed), I1.a_2.g(packed))
                )
                return m1.P_2.D(scope, placeable.b, placeable.a, LayoutResult(placeable, 29))
            }
        }
    }
}
