/*
 * Registers the admin screen as an argument-free destination with the fade transition: its route
 * and pattern are the same plain name, readArguments ignores the bundle, and render shows
 * AdminScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.nav2.DestinationTransition
import scope.NavEntryScope
import screens.AdminScreen
import app.theme.FadeTransitionProvider

public object AdminScreenDestination : CompositeFactory {
    public override val route: String = "admin_screen"

    public override val routePattern: String = "admin_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = FadeTransitionProvider

    public override val arguments: List<NamedNavArgument> = emptyList()

    public override fun readArguments(bundle: Bundle?): Unit = Unit

    @Composable
    public override fun NavEntryScope.render() {
        // Passes the NavEntryScope's navigator on to AdminScreen.
        AdminScreen(navigator)
    }
}
