package app.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * The main screen (navigation.MainDestination's route): the root graph's entry of the "bottom_bar" graph
 * (NavigationTabs.bottomBar), which the bottom bar switches between. Of its tabs only the start one, HomeScreen,
 * is in the build, so the main screen shows it, with the bar's admin entry (BottomBarAdminEntry) and its settings tab
 * (BottomBarSettingsEntry) below it.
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
        Column {
            Box(Modifier.weight(1f)) { with(HomeScreen) { render() } }
            BottomBarAdminEntry()
            BottomBarSettingsEntry()
        }
    }

    override fun restoreState(arguments: Bundle?) = Unit
}
