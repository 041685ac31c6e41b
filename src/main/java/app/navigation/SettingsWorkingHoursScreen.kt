/*
 * Declares the working hours settings destination, whose route carries an isOnboarding flag as a
 * query parameter. restoreState reads the flag as a Boolean into OnboardingArgs and throws when it
 * is absent. render shows WorkingHoursScreen without reading the flag.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navargs.ComposableSlider
import androidx.navigation.NamedNavArgument
import app.navigation.args.OnboardingArgs
import app.navigation.scope.NavEntryScope
import app.navtypes.BoolNavType
import app.theme.FadeTransitionProvider
import app.nav2.DestinationTransition
import app.workinghours.WorkingHoursScreen

object SettingsWorkingHoursScreen : Factory {
    /**
     * A filled route looks like settings_working_hours_screen?isOnboarding=true.
     */
    const val ROUTE_PATTERN = "settings_working_hours_screen?isOnboarding={isOnboarding}"

    val TRANSITION_SPEC = FadeTransitionProvider.instance

    override val routes: List<NamedNavArgument> = listOf(
        ComposableSlider.namedArgument("isOnboarding", ArgumentProviderLambda(25))
    )


    override val label: String = ROUTE_PATTERN

    override val baseRoute: String = "settings_working_hours_screen"

    override val deepLinks: List<Nothing> = emptyList()

    override val navigator: DestinationTransition = TRANSITION_SPEC

    override fun restoreState(bundle: Bundle?): Any {
        return OnboardingArgs(
            isOnboarding = BoolNavType.instance.readFromBundle(
                "isOnboarding",
                bundle
            ) as Boolean? ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!")
        )
    }

    @Composable
    override fun render(scope: NavEntryScope) {
        WorkingHoursScreen()
    }
}
