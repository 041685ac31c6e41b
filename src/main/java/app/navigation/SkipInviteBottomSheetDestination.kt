package app.navigation

import android.os.Bundle
import app.ui.helpers.ComposeHelpers

/** Bottom sheet shown when the invite step is skipped; returns a Boolean result. */
object SkipInviteBottomSheetDestination : DirectionFactory {
    override fun a(): List<*> = Dd.N_2.a

    override fun b(): String = "skip_invite_bottom_sheet"

    override fun c(): Dd.N_2 = Dd.N_2.a

    override fun d(): qb.d_2 = qb.b_2.d

    /**
     * There are no arguments, so the bundle is never read.
     */
    override fun e(bundle: Bundle?): Any = Unit

    override fun f(scope: pb.b_2, composer: H0.o_2, changed: Int) {
        val impl = composer as H0.s_2
        impl.g0(-2145447810)
        // Works out whether the scope changed unless the caller already said so.
        val dirty = if ((changed and 6) == 0) (if (impl.h(scope)) 4 else 2) or changed else changed
        // This may skip only when dirty's low two bits equal 2, the same test as in the title
        // destinations.
        if ((dirty and 3) == 2 && impl.I()) {
            impl.Y()
        } else {
            impl.f0(-1438511562)
            // javaObjectType gives the boxed java.lang.Boolean class rather than primitive
            // boolean, so results are typed as objects.
            val resultNavigator = Ua.g_2.a0(scope.f(), Boolean::class.javaObjectType, scope.d(), scope.c(), impl)
            impl.s(false)
            ComposeHelpers.SkipInviteBottomSheet(null, resultNavigator, impl, 0, 1)
        }
        val recomposeScope = impl.x()
        if (recomposeScope != null) {
            recomposeScope.d = ContentRestarter(this, scope, changed, 20)
        }
    }

    override fun g(): String = "skip_invite_bottom_sheet"
}
