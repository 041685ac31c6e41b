package app.navigation

import android.os.Bundle
import app.theme.FadeTransitionProvider
import app.ui.template.TemplateTitleScreenKt

/** Destination of the edit-template-title screen; needs the current title. */
object EditTemplateTitleDestination : Factory {
    const val routePattern = "edit_template_title_screen/{title}"

    @JvmField
    val style: FadeTransitionProvider = FadeTransitionProvider

    override fun a(): List<*> = Dd.A_2.c(o3.g_2.P("title", ArgumentConfigBlock(23)))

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
        return TemplateTitleArgs(title)
    }

    override fun f(scope: pb.b_2, composer: H0.o_2, changed: Int) {
        val impl = composer as H0.s_2
        impl.g0(-1229796954)
        // Works out whether the scope changed unless the caller already said so.
        val dirty = if ((changed and 6) == 0) (if (impl.h(scope)) 4 else 2) or changed else changed
        // With changed 0, an unchanged scope gives dirty 2, the only value that may skip. A
        // changed scope gives 4.
        if ((dirty and 3) == 2 && impl.I()) {
            impl.Y()
        } else {
            // This throws ClassCastException unless the scope holds the TemplateTitleArgs returned
            // by e().
            val title = ((scope as pb.e_2).a.value as TemplateTitleArgs).title
            impl.f0(-1438511562)
            // Results are typed as String, as in the organization title destination.
            val resultNavigator = Ua.g_2.a0(scope.f(), String::class.java, scope.d(), scope.c(), impl)
            impl.s(false)
            TemplateTitleScreenKt.EditTemplateTitleScreen(title, resultNavigator, impl, 0)
        }
        val recomposeScope = impl.x()
        if (recomposeScope != null) {
            // The raw changed value and restart index 4 are passed on, not dirty.
            recomposeScope.d = ArgsContentRestarter(this, scope, changed, 4)
        }
    }

    override fun g(): String = "edit_template_title_screen"
}
