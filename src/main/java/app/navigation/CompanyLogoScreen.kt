/*
 * Registers the onboarding logo step as a destination with no arguments and no deep links, using
 * the fade transition. Its render draws the onboarding logo screen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Onboarding: the new workspace's logo (no arguments; the command that opens it, from the company name step, is
 * destinations.CompanyLogoScreenDestination).
 */
object CompanyLogoScreen : CompositeFactory {
    override val baseRoute: String = "company_logo_screen"

    /**
     * With no path or query arguments, the pattern is just the base route.
     */
    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    /**
     * There are no arguments, so any bundle, null included, restores as Unit.
     */
    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        app.lambdas.onboarding.CompanyLogoScreen()
    }
}
