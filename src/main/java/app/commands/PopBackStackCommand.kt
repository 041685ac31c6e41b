package app.commands

import androidx.navigation.NavController
import app.navigation2.NavigationManager
import kotlinx.coroutines.CoroutineScope

/**
 * NavigationManager.popBackStack's command: pops the top entry, or back to route (the route too when inclusive).
 */
class PopBackStackCommand(
    val route: String?,
    val inclusive: Boolean,
    val manager: NavigationManager
) : (CoroutineScope, NavController) -> Unit {

    override fun invoke(scope: CoroutineScope, navController: NavController) {
        if (route == null) navController.popBackStack() else navController.popBackStack(route, inclusive)
    }
}
