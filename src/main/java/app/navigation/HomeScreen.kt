/*
 * Home destination with a fixed route, no arguments or deep links and a fade transition style,
 * whose content is HomeContent driven by the scope's navController.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import home.HomeContent

/**
 * Navigation destination for Home Screen.
 */
object HomeScreen : CompositeFactory {
    override val baseRoute = "home_screen"

    override val routePattern = "home_screen"

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<Unit>.render() {
        // Receives the navigator from the DestinationScope receiver.
        HomeContent(navController)
    }

    /**
     * With no arguments declared there is nothing to read back, so the bundle is ignored and Unit
     * is returned.
     */
    override fun restoreState(arguments: Bundle?) = Unit
}
