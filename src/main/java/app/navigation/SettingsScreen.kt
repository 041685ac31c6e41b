package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navcore.NamedNavArgument
import app.navigation.scope.NavEntryScope
import app.settings.screen.SettingsContent
import app.theme.NavigationTransitionProvider
import app.nav2.DestinationTransition

/**
 * Destination without arguments; restoreState returns Unit. Unlike its siblings, it uses
 * NavigationTransitionProvider rather than the fade transition.
 */
object SettingsScreen : CompositeFactory {
    override val label: String = "settings_screen"
    override val baseRoute: String = "settings_screen"
    override val navigator: DestinationTransition = NavigationTransitionProvider.instance
    override val routes: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<Nothing> = emptyList()

    override fun restoreState(bundle: Bundle?): Any = Unit

    @Composable
    override fun render(scope: NavEntryScope) {
        SettingsContent()
    }
}
