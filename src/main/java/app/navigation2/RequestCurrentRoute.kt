package app.navigation2

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * The navigation command that hands the route of the destination on screen to [onCurrentRoute]
 * (NavigationEventHandler's case 3, in the form the profile photo step sends it).
 */
class RequestCurrentRoute(val onCurrentRoute: (String?) -> Unit) : (CoroutineScope, NavController) -> Unit {
    override fun invoke(scope: CoroutineScope, navController: NavController) {
        onCurrentRoute(navController.currentDestination?.route)
    }
}
