/*
 * Draws the bottom row of a form question as a three-argument function. invoke first computes
 * change bits for the scope and may skip drawing. Otherwise it lays out a row: a back button when
 * the question is not optional, a weight-1 element, then a next ActionButton. The button's enabled
 * state depends on the options list and the question type, and its click runs onFieldClick.
 */
package app.lambdas.onboarding

import H0.Q0_2
import H0.w0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.buttons.ActionButtonKt
import app.ui4.BackButtonKt
import app.components.OnboardingCardKt
import app.theme.ThemeTokens
import m1.N_2
import n0.q0_2
import ws.loops.app.R
import ws.loops.common.network.FormEndpoint

class FormQuestionDecorationBox(
    @JvmField val isOptional: Boolean,
    @JvmField val onInfoClick: Function0<*>,
    @JvmField val options: List<*>,
    @JvmField val question: FormEndpoint.FormQuestion?,
    @JvmField val onFieldClick: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as n0.x_2
        val composer = p2 as H0.o_2
        val changed = (p3 as Number).toInt()
        // Unless changed already has the bit of value 2 or 4, dirty adds 4 when h(scope) is true,
        // and 2 otherwise. The skip below needs bits 0x10 and 0x2 set and 0x1 clear: changed =
        // 0x10 with h false gives 0x12 = 18.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as H0.s_2).h(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            val modifier = scope.b(
                androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.d_2.e(T0.o_2.b, 1.0f), ThemeTokens.dp16),
                T0.b_2.i
            )
            val arrangement: n0.g_2 = n0.o_2.g
            val alignment: T0.h_2 = T0.b_2.w
            val s_1 = composer as H0.s_2
            // Row with an optional back button and the next button pushed to the end.
            s_1.f0(693286680)
            val measurePolicy: N_2 = q0_2.a(arrangement, alignment, s_1)
            s_1.f0(-1323940314)
            val compositeKey = s_1.P
            val localMap: w0_2 = s_1.o()
            val factory: o1.j_2 = o1.k_2.b
            val content: P0.m_2 = androidx.compose.ui.layout.a_2.k(modifier)
            if (s_1.a !is H0.f_2) {
                wa.o_2.r()
                throw NullPointerException()
            }
            s_1.i0()
            if (s_1.O) {
                s_1.n(factory)
            } else {
                s_1.r0()
            }
            Y7.b_2.n0(s_1, measurePolicy, o1.k_2.f)
            Y7.b_2.n0(s_1, localMap, o1.k_2.e)
            val setCompositeKey: o1.i_2 = o1.k_2.i
            if (s_1.O || s_1.T() != compositeKey) {
                wa.e_2.i(compositeKey, s_1, compositeKey, setCompositeKey)
            }
            wa.e_2.j(0, content, Q0_2(s_1), s_1, 2058660585)
            s_1.e0(-132689811)
            val optional = this.isOptional
            // The back button appears only when isOptional is false, and it is wired to
            // onInfoClick, not onFieldClick.
            if (!optional) {
                BackButtonKt.BackButton(null, this.onInfoClick, s_1, 0, 1)
            }
            s_1.s(false)
            if (!(1.0f > 0.0)) {
                val message = "invalid weight " + 1.0f + "; must be greater than zero"
                throw IllegalArgumentException(message)
            }
            androidx.compose.foundation.layout.a_2.d(LayoutWeightElement(kotlin.ranges.f_2.c(1.0f, Float.MAX_VALUE), true), s_1)
            val buttonModifier = androidx.compose.foundation.layout.d_2.t(OnboardingCardKt.contentModifier, OnboardingCardKt.cardHeight)
            // enabled is false only when options is empty and the question is null or not
            // MultipleChoice. A non-empty options list, or an empty one on a MultipleChoice
            // question, enables the button.
            val enabled: Boolean
            if (options.isEmpty()) {
                val question = this.question
                if (question?.type != FormEndpoint.QuestionType.MultipleChoice) {
                    enabled = false
                } else {
                    enabled = true
                }
            } else {
                enabled = true
            }
            // isOptional goes in the slot right after enabled, and onFieldClick is this next
            // button's click handler.
            ActionButtonKt.ActionButton(
                buttonModifier,
                dc.b_2.H(R.string.questions_answer_next, s_1),
                0L,
                0L,
                0L,
                0L,
                null,
                0.0f,
                null,
                null,
                null,
                null,
                enabled,
                optional,
                null,
                this.onFieldClick,
                s_1,
                6,
                0,
                20476
            )
            wa.e_2.l(s_1, false, true, false, false)
        }
        return Unit
    }
}
