/*
 * Declares the libraries destination, which has no arguments or options, fades in and shows
 * AboutLibrariesScreen; readArguments returns Unit since there is nothing to read.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.about.AboutLibrariesScreen
import app.nav2.DestinationTransition
import app.navigation.scope.NavEntryScope
import app.theme.FadeTransitionProvider
import navigation.AppNavigator

object LibrariesScreen : CompositeFactory {
    override val route: String = "libraries_screen"

    /**
     * With no placeholders, the pattern is the route string itself, and matching needs no argument
     * parsing.
     */
    override val routePattern: String = route

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val options: List<AnyNavOption>
        get() = emptyList()

    override val labelResolver: DestinationTransition = FadeTransitionProvider

    @Composable
    override fun NavEntryScope.render() {
        // The screen's navigator leaves it through the host's controller.
        AboutLibrariesScreen(AppNavigator(navController))
    }

    override fun readArguments(bundle: Bundle?) = Unit
}
