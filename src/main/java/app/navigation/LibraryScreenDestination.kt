/*
 * Registers the library screen as an argument-free destination that uses the fade transition: its
 * route and pattern are the same name, readArguments returns Unit for any bundle, and render calls
 * libraryScreen with no parameters.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import library.libraryScreen
import app.nav2.DestinationTransition
import scope.NavEntryScope
import app.theme.FadeTransitionProvider

public object LibraryScreenDestination : CompositeFactory {
    public override val route: String = "library_screen"

    /**
     * No placeholders, since the destination declares no arguments.
     */
    public override val routePattern: String = "library_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = FadeTransitionProvider

    public override val arguments: List<NamedNavArgument> = emptyList()

    public override fun readArguments(bundle: Bundle?): Unit = Unit

    @Composable
    public override fun NavEntryScope.render() {
        libraryScreen()
    }
}
