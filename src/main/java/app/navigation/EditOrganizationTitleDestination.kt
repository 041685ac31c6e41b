package app.navigation

import android.os.Bundle
import app.theme.FadeTransitionProvider
import app.ui.organization.EditOrganizationTitleScreenKt

/** Destination of the edit-organization-title screen; needs the current title. */
object EditOrganizationTitleDestination : Factory {
    const val routePattern = "edit_organization_title_screen/{title}"

    @JvmField
    val style: FadeTransitionProvider = FadeTransitionProvider

    override fun a(): List<*> = Dd.A_2.c(o3.g_2.P("title", ArgumentConfigBlock(22)))

    override fun b(): String = routePattern

    override fun c(): Dd.N_2 = Dd.N_2.a

    override fun d(): qb.d_2 = style

    override fun e(bundle: Bundle?): Any {
        val title: String? = if (bundle != null) {
            Y3.T_2.j.a("title", bundle) as String?
        } else {
            null
        }
        if (title == null) {
            throw RuntimeException("'title' argument is mandatory, but was not present!")
        }
        return OrganizationTitleArgs(title)
    }

    override fun f(scope: pb.b_2, composer: H0.o_2, changed: Int) {
        val impl = composer as H0.s_2
        impl.g0(-2037808332)
        // Works out whether the scope changed unless the caller already said so.
        val dirty = if ((changed and 6) == 0) (if (impl.h(scope)) 4 else 2) or changed else changed
        // With changed 0, a changed scope gives dirty 4 and an unchanged one gives 2. Only 2 may
        // skip. With changed 1, dirty becomes 5 or 3, so it never skips.
        if ((dirty and 3) == 2 && impl.I()) {
            impl.Y()
        } else {
            // This throws ClassCastException unless the scope holds the OrganizationTitleArgs that
            // e() builds for this route.
            val title = ((scope as pb.e_2).a.value as OrganizationTitleArgs).title
            impl.f0(-1438511562)
            // Results through this navigator are typed as String.
            val resultNavigator = Ua.g_2.a0(scope.f(), String::class.java, scope.d(), scope.c(), impl)
            impl.s(false)
            EditOrganizationTitleScreenKt.EditOrganizationTitleScreen(title, resultNavigator, impl, 0)
        }
        val recomposeScope = impl.x()
        if (recomposeScope != null) {
            // This passes the incoming changed, not dirty, so a restart repeats the scope check.
            recomposeScope.d = ArgsContentRestarter(this, scope, changed, 3)
        }
    }

    override fun g(): String = "edit_organization_title_screen"
}
