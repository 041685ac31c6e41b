// Stand-in for compose-destinations (not served): the navigation host of a graph's destinations, on
// navigation-compose's NavHost; bottom-sheet destinations through accompanist's material navigation (the
// NavController needs its BottomSheetNavigator, and a ModalBottomSheetLayout shows the sheets).
package com.ramcosta.composedestinations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet

/** While [shown] answers false for an entry, the graph is set on [navController] but the entry's screen is not composed. */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun DestinationsNavHost(
    destinations: Collection<DestinationSpec>,
    startRoute: String,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    shown: (NavBackStackEntry) -> Boolean = { true },
) {
    NavHost(navController = navController, startDestination = startRoute, modifier = modifier) {
        for (destination in destinations) {
            val style = destination.navType
            if (style is DestinationStyleBottomSheet) {
                bottomSheet(destination.routePattern, destination.args, destination.deepLinks) { entry ->
                    if (shown(entry)) destination.Content(navController, entry)
                }
            } else if (style is DestinationStyle.Animated) {
                composable(
                    destination.routePattern, destination.args, destination.deepLinks,
                    enterTransition = { with(style) { enterTransition() } },
                    exitTransition = { with(style) { exitTransition() } },
                    popEnterTransition = { with(style) { popEnterTransition() } },
                    popExitTransition = { with(style) { popExitTransition() } },
                ) { entry -> if (shown(entry)) destination.Content(navController, entry) }
            } else {
                composable(destination.routePattern, destination.args, destination.deepLinks) { entry ->
                    if (shown(entry)) destination.Content(navController, entry)
                }
            }
        }
    }
}
