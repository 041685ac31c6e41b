/*
 * Implements one three-argument lambda whose behaviour depends on mode. Mode 0 draws a camera icon
 * button: it builds the Outlined.PhotoCamera vector once, keeps it in ed.b_2.b, and recomputes the
 * click action only when enabled changes. Every other mode returns the modifier from
 * composedModifier, with p1 as the modifier and p2 as the composer. The constructor values are
 * read on each call, so a change in onClick or enabled needs a new instance.
 */
package app.chat.input

import Gg.Y4_2
import m8.e1_2

class ChatCameraButtonLambda(
    val mode: Int,
    val onClick: () -> Unit,
    val enabled: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    // Builds the composed modifier: clickable for mode 1, otherwise wrapped only when enabled
    fun composedModifier(modifier: T0.r_2, composer: H0.o_2): T0.r_2 {
        var result: T0.r_2 = T0.o_2.b
        when (mode) {
            1 -> {
                val composerImpl = composer as H0.s_2
                // If the value read here is identical to H0.n_2.a, the value from wa.e_2.h is used
                // instead. Either way it is cast to m0.m_2 and passed with enabled and onClick
                // into the clickable chain.
                val remembered = e1_2.n(composerImpl, 1041496282, -2143278295)
                val interactionSource =
                    (if (remembered === H0.n_2.a) wa.e_2.h(composerImpl) else remembered) as m0.m_2
                composerImpl.s(false)
                val clickable = androidx.compose.foundation.a_2.k(
                    result, interactionSource, null, enabled, null, onClick, 24
                )
                composerImpl.s(false)
                return clickable
            }
            else -> {
                val composerImpl = composer as H0.s_2
                composerImpl.e0(-542544245)
                val isEnabled = enabled
                // Only a true enabled adds onClick through Y7.b_2.N. When enabled is false, the
                // result stays the bare starting modifier.
                if (isEnabled) {
                    result = Y7.b_2.N(result, onClick, true)
                } else if (isEnabled) {
                    throw Cd.m_2(0)
                }
                composerImpl.s(false)
                return result
            }
        }
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as H0.o_2
                val modifier = com.bumptech.glide.f_2.s0(ChatScreenModifiers.cameraButtonModifier, "ChatScreenCameraButton")
                var icon = ed.b_2.b
                // Build and cache the camera icon on first use
                if (icon == null) {
                    // All four size arguments are 24. Every path call below feeds the one path
                    // object, which is attached to the builder only after both h() calls.
                    val builder = d1.e_2("Outlined.PhotoCamera", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    val fill = Z0.T_2(Z0.s_2.b)
                    val path = A0.a_2.f(0, 0, 14.12F, 4.0F)
                    path.o(1.83F, 2.0F)
                    path.n(20.0F, 6.0F)
                    path.u(12.0F)
                    path.n(4.0F, 18.0F)
                    path.n(4.0F, 6.0F)
                    path.m(4.05F)
                    path.o(1.83F, -2.0F)
                    path.m(4.24F)
                    path.p(15.0F, 2.0F)
                    path.n(9.0F, 2.0F)
                    path.n(7.17F, 4.0F)
                    path.n(4.0F, 4.0F)
                    path.j(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F)
                    path.u(12.0F)
                    path.j(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                    path.m(16.0F)
                    path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                    path.n(22.0F, 6.0F)
                    path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F)
                    path.m(-3.17F)
                    path.n(15.0F, 2.0F)
                    path.h()
                    path.p(12.0F, 9.0F)
                    path.j(1.65F, 0.0F, 3.0F, 1.35F, 3.0F, 3.0F)
                    path.s(-1.35F, 3.0F, -3.0F, 3.0F)
                    path.s(-3.0F, -1.35F, -3.0F, -3.0F)
                    path.s(1.35F, -3.0F, 3.0F, -3.0F)
                    path.q(0.0F, -2.0F)
                    path.j(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F)
                    path.s(2.24F, 5.0F, 5.0F, 5.0F)
                    path.s(5.0F, -2.24F, 5.0F, -5.0F)
                    path.s(-2.24F, -5.0F, -5.0F, -5.0F)
                    path.h()
                    d1.e_2.a(builder, path.a, 0, fill)
                    // The built icon is stored back before use, so the next call skips the whole
                    // path block.
                    icon = builder.b()
                    ed.b_2.b = icon
                }
                val contentDescription = dc.b_2.H(2131886259, composer)
                val composerImpl = composer as H0.s_2
                composerImpl.e0(-95712120)
                val isEnabled = enabled
                // The action is recomputed only when i reports a change for enabled or T() returns
                // H0.n_2.a. Otherwise the value T() returned is used as is. The i call is made
                // every time, before the check.
                val changed = composerImpl.i(isEnabled)
                var clickAction = composerImpl.T()
                if (changed || clickAction === H0.n_2.a) {
                    // With enabled false, the action is a Y4_2 instance, so onClick is never
                    // handed to the button in that state.
                    clickAction = if (isEnabled) onClick else Y4_2(29)
                    composerImpl.o0(clickAction)
                }
                @Suppress("UNCHECKED_CAST")
                val action = clickAction as () -> Unit
                composerImpl.s(false)
                E9.w0_2.b(modifier, icon, 0L, contentDescription, action, composerImpl, 6, 4)
                return Unit
            }
            // Modes 1 and any value other than 0 both reach composedModifier. That function then
            // separates mode 1 from the rest.
            1 -> {
                return composedModifier(p1 as T0.r_2, p2 as H0.o_2)
            }
            else -> {
                return composedModifier(p1 as T0.r_2, p2 as H0.o_2)
            }
        }
    }
}
