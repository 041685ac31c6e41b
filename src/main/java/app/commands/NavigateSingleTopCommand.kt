package app.commands

import androidx.navigation.NavController
import app.nav2.Labeled
import kotlinx.coroutines.CoroutineScope

/**
 * Navigates to direction as the only entry (NavigationEventHandler's case 1 with PopUpNavigation's case 0, which
 * NavigationManager sends on its results channel): single top, popping the start destination inclusively.
 */
class NavigateSingleTopCommand(val direction: Labeled) : (CoroutineScope, NavController) -> Unit {

    override fun invoke(scope: CoroutineScope, navController: NavController) {
        navController.navigate(direction.label) {
            launchSingleTop = true
            popUpTo(navController.graph.startDestinationId) { inclusive = true }
        }
    }
}
