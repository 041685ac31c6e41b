/*
 * Implements a one-argument function that casts its argument to L_2, sets b on it, and calls a
 * with the w value of the controller's k() and one of three second arguments chosen by variant.
 */
package app.ui5

import Y3.H_2
import Y3.L_2
import Y3.b_2
import Y3.p_2
import navigation.PopUpToLambda
import screens.PopUpToAction

class NavigateLambda(
    val navController: H_2,
    val variant: Int
) : (Any) -> Unit {
    override fun invoke(options: Any) {
        val controller: p_2 = navController
        // Variant 0 and any value other than 0 or 1 also set c and pass a lambda object. Variant 1
        // sets only b and passes b_2.w.
        when (variant) {
            0 -> {
                (options as L_2).apply {
                    b = true
                    c = true
                    a(controller.k().w, PopUpToLambda(19))
                }
            }

            1 -> {
                (options as L_2).apply {
                    b = true
                    a(controller.k().w, b_2.w)
                }
            }

            else -> {
                (options as L_2).apply {
                    b = true
                    c = true
                    a(controller.k().w, PopUpToAction(25))
                }
            }
        }
    }
}
