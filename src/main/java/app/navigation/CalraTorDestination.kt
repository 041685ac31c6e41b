package app.navigation

import android.os.Bundle
import app.theme.FadeTransitionProvider
import app.ui6.ComposeUtils

/** Destination of the social proof screen; it takes no arguments. */
object CalraTorDestination : DirectionFactory {
    override fun a(): List<*> = Dd.N_2.a

    override fun b(): String = "social_proof_screen"

    override fun c(): Dd.N_2 = Dd.N_2.a

    override fun d(): qb.d_2 = FadeTransitionProvider

    /**
     * There are no arguments, so the bundle is ignored and Unit is returned.
     */
    override fun e(bundle: Bundle?): Any = Unit

    override fun f(scope: pb.b_2, composer: H0.o_2, changed: Int) {
        val impl = composer as H0.s_2
        impl.g0(-1829546004)
        if ((changed and 1) == 0 && impl.I()) {
            impl.Y()
        } else {
            ComposeUtils.CalraTorScreen(null, impl, 0, 1)
        }
        val recomposeScope = impl.x()
        if (recomposeScope != null) {
            // Index 21 follows 18, 19 and 20, which the other ContentRestarter destinations use.
            recomposeScope.d = ContentRestarter(this, scope, changed, 21)
        }
    }

    override fun g(): String = "social_proof_screen"
}
