package app.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.compose.rememberNavController
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * The main screen (navigation.MainDestination's route): the root graph's entry of the "bottom_bar" graph
 * (NavigationTabs.bottomBar), which the bottom bar switches between: the main screen hosts that graph's tabs (from
 * the start one, HomeScreen), with the bar below them: its home (BottomBarHomeEntry), admin (BottomBarAdminEntry),
 * library and settings (BottomBarSettingsEntry) entries side by side.
 */
object BottomBarRoute : CompositeFactory {
    override val baseRoute: String = "bottom_bar_screen"

    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<Unit>.render() {
        val tabs = rememberNavController()
        Column {
            DestinationsNavHost(NavGraphs.bottomBar.destinations, NavGraphs.bottomBar.startRoute.label, tabs, Modifier.weight(1f))
            Row {
                Box(Modifier.weight(1f)) { BottomBarHomeEntry(tabs) }
                Box(Modifier.weight(1f)) { BottomBarAdminEntry(tabs) }
                Box(Modifier.weight(1f)) { BottomBarLibraryEntry(tabs) }
                Box(Modifier.weight(1f)) { BottomBarSettingsEntry() }
            }
        }
    }

    override fun restoreState(arguments: Bundle?) = Unit
}
