/*
 * Declares the upgrade-account destination, which has no arguments or options, fades in and shows
 * UpgradeAccountRoute; readArguments has nothing to read and returns Unit.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.admin.bindings.UpgradeAccountRoute
import app.nav2.DestinationTransition
import app.theme.FadeTransitionProvider
import app.navigation.scope.NavEntryScope

object UpgradeAccountDialog : CompositeFactory {
    override val route: String = "upgrade_account_dialog"

    /**
     * With no placeholders, the pattern is simply the route string.
     */
    override val routePattern: String = route

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val options: List<AnyNavOption>
        get() = emptyList()

    /**
     * Fades as its siblings do (the given style, the renamed qb.b_2.d, stands nowhere).
     */
    override val labelResolver: DestinationTransition
        get() = FadeTransitionProvider

    /**
     * render uses nothing from NavEntryScope, and UpgradeAccountRoute receives nothing from the
     * entry.
     */
    @Composable
    override fun NavEntryScope.render() {
        UpgradeAccountRoute()
    }

    override fun readArguments(bundle: Bundle?) = Unit
}
