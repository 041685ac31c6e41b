package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.nav2.DestinationTransition
import home.HomeContent
import navruntime.NamedNavArgument
import navscope.NavEntryScope
import navsupport.HomeScreenTransition

/**
 * Navigation destination for Home Screen.
 */
object HomeScreen : ArgumentlessDestination {
    override val route = "home_screen"

    override val routePattern = "home_screen"

    override val navArguments2: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<Nothing>
        get() = emptyList()

    /**
     * A getter, so HomeScreenTransition is returned on each access rather than stored once.
     */
    override val destinationType: DestinationTransition
        get() = HomeScreenTransition

    @Composable
    override fun NavEntryScope.Content() {
        // Receives the navigator from the NavEntryScope receiver.
        HomeContent(navigator)
    }

    /**
     * There are no arguments, so parsing ignores the bundle, even a null one, and returns Unit.
     */
    override fun parseArguments(args: Bundle?) = Unit
}
