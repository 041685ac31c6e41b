/*
 * Declares the working-hours destination with one Boolean query argument, isOnboarding, a fade
 * transition and WorkingHoursRoute as content. buildRoute writes the flag into the query, so true
 * gives working_hours_screen?isOnboarding=true. restoreState reads that flag back and stores it as
 * useDefaultHours in WorkingHoursArgs.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirection
import app.nav2.NavDirectionImpl
import app.theme.FadeTransitionProvider
import app.ui.util.WorkingHoursRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import routes.WorkingHoursArgs

object WorkingHoursScreen : Factory, TypedDestinationSpec<WorkingHoursArgs> {
    override val baseRoute: String = "working_hours_screen"

    /**
     * isOnboarding is a query parameter, and its name here must equal the one in args, buildRoute
     * and restoreState.
     */
    override val routePattern: String = """$baseRoute?isOnboarding={isOnboarding}"""

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("isOnboarding") {
                // BoolType turns the query text true or false into a Boolean in the bundle, which
                // restoreState then casts back.
                type = NavType.BoolType
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<WorkingHoursArgs>.render() {
        WorkingHoursRoute()
    }

    fun buildRoute(
        isOnboarding: Boolean,
    ): NavDirection {
        val isOnboardingValue: String? = isOnboarding.toString()
        // "%02null%03" is the encoded form of a null value
        return NavDirectionImpl("working_hours_screen?isOnboarding=" + (isOnboardingValue ?: "%02null%03"))
    }

    /**
     * Throws RuntimeException when the arguments hold no isOnboarding.
     */
    override fun restoreState(arguments: Bundle?) = WorkingHoursArgs(
        useDefaultHours = arguments?.get("isOnboarding") as Boolean?
            ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!"),
    )
}
