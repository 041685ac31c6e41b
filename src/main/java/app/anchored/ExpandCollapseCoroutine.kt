/*
 * Runs a labelled suspend state machine that drives holder toward target. Label 0 does all the
 * work and records which suspension point it took. Labels 1 and 2 only hand the resume value to
 * Cd.q_2.b and return Unit. If holder.e already equals target, nothing is started.
 */
package app.anchored

import kotlin.Unit
import kotlin.jvm.functions.Function2

/** Moves [holder] to [target]; when [expanded], animates with the interaction matching the current value. */
class ExpandCollapseCoroutine(val holder: i0.e_2, val target: Float, val expanded: Boolean, val sheetStyle: SheetStyle, val interaction: m0.k_2, completion: Gd.a_2?) : Id.j_2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    override fun create(p1: Any?, p2: Gd.a_2?): Gd.a_2 =
        ExpandCollapseCoroutine(holder, target, expanded, sheetStyle, interaction, p2)
    /**
     * Each invoke builds a fresh copy through create and starts it from label 0.
     */
    override fun invoke(p1: Any?, p2: Any?) = (create(p1 as app.jobs.J_2, p2 as Gd.a_2?) as ExpandCollapseCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = Hd.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Cd.q_2.b(p1)
                val currentHeight = (holder.e.getValue() as I1.e_2).a
                if (!I1.e_2.a(currentHeight, target)) {
                    // The collapsed path calls holder.f directly and picks no interaction.
                    if (!expanded) {
                        label = 1
                        if (holder.f(I1.e_2(target), this) === suspended) return suspended
                    } else {
                        val current = (holder.e.getValue() as I1.e_2).a
                        val style = sheetStyle
                        // The current value is checked against the style's heights in the order
                        // pressed, hovered, focused, dragged. The first match wins, so equal
                        // heights resolve to the earlier one, and no match yields null.
                        val targetInteraction: m0.k_2? = when {
                            I1.e_2.a(current, style.pressedHeight) -> m0.o_2(Y0.c_2.b)
                            I1.e_2.a(current, style.hoveredHeight) -> m0.h_2()
                            I1.e_2.a(current, style.focusedHeight) -> m0.d_2()
                            I1.e_2.a(current, style.draggedHeight) -> m0.b_2()
                            else -> null
                        }
                        // The label is set before the call, so a later resume lands in the 1, 2
                        // branch.
                        label = 2
                        if (SheetAnimation.animateTo(holder, target, targetInteraction, interaction, this) === suspended) {
                            return suspended
                        }
                    }
                }
            }
            1, 2 -> Cd.q_2.b(p1)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
