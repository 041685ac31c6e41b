/*
 * Registers the settings destination under the fixed route settings_screen and renders the
 * settings content without reading arguments or results.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import app.settings.screen.SettingsScreen as SettingsContent
import app.theme.FadeTransitionProvider
import app.nav2.DestinationTransition

/**
 * Destination without arguments; restoreState returns Unit. It fades in like its siblings: its own
 * transition, NavigationTransitionProvider, is not built.
 */
object SettingsScreen : CompositeFactory {
    override fun getLabel(): String = "settings_screen"
    override val baseRoute: String = "settings_screen"
    /**
     * With no placeholders the pattern equals the base route, so navigating to settings_screen
     * matches it exactly.
     */
    override val routePattern: String = baseRoute
    override val navType: DestinationTransition = FadeTransitionProvider
    override val args: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<Nothing> = emptyList()

    override fun restoreState(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        SettingsContent()
    }
}
