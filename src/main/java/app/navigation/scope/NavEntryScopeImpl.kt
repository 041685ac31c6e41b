package app.navigation.scope

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.spec.DestinationSpec

/** The scope a RoutesDestination's content is rendered in: the entry's arguments as the destination restored them. */
class NavEntryScopeImpl(
    destination: DestinationSpec,
    navController: NavHostController,
    navBackStackEntry: NavBackStackEntry,
    val lazyNavArgs: Lazy<Any?>,
) : NavEntryScope(destination, navController, navBackStackEntry) {
    fun destination(): DestinationSpec = destination

    fun backStackEntry(): NavBackStackEntry = navBackStackEntry

    fun navController(): NavHostController = navController
}
