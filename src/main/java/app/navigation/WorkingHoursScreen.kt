package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.args.OnboardingArgs
import app.theme.FadeTransitionProvider
import app.ui.util.WorkingHoursRoute

object WorkingHoursScreen : Factory<OnboardingArgs> {
    override val route: String = "working_hours_screen"

    /**
     * isOnboarding is a query parameter, so a built route reads, for example,
     * "working_hours_screen?isOnboarding=true".
     */
    private val routePattern = """$route?isOnboarding={isOnboarding}"""

    override val routes: List<Y3.f_2>
        get() = listOf(
            o3.g_2.P("isOnboarding") {
                type = jb.a_2.l
            }
        )

    override val label: String = routePattern

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<OnboardingArgs>.RenderScreen() {
        WorkingHoursRoute()
    }

    fun buildRoute(
        isOnboarding: Boolean,
    ): qb.i_2 {
        // toString yields "true" or "false", so the query value is always one of these.
        val isOnboardingValue: String? = isOnboarding.toString()
        // "%02null%03" is the encoded form of a null value
        return E9.w0_2.f("working_hours_screen?isOnboarding=" + (isOnboardingValue ?: "%02null%03"))
    }

    /**
     * Throws RuntimeException when jb.a_2.l.f yields null for isOnboarding.
     */
    override fun parsed(savedState: Bundle?) = OnboardingArgs(
        isOnboarding = jb.a_2.l.f("isOnboarding", savedState) as Boolean?
            ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!"),
    )
}
