package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.NavGraphs
import com.ramcosta.composedestinations.DestinationsNavHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import logging2.AppLogger
import navigation.StartDestination
import ws.loops.app.core.LoopsActivity

/** The screen LoopsActivityViewModel chose to start from (its currentDestination). */
typealias NavigationRequest = StartDestination

/** A navigation command that NavigationManager sends, run on the host's NavController. */
typealias NavigationEvent = (CoroutineScope, NavController) -> Unit

/**
 * The screens of the root graph, from the start destination that the view model chose; the
 * navigation commands run on the host's NavController in the order they were sent. Nothing shows
 * while no start destination is chosen, or while its screen is not in the graph. The commands sent
 * with a start destination run before any screen is composed (the first of them takes the start's
 * place, e.g. the sync screen before the main screen, which needs the session that the sync makes: the start stays
 * blank under them until it is the current screen again); while one of them could not run, no screen shows until a
 * later command runs.
 */
@Composable
fun LoopsNavHost(
    activity: LoopsActivity,
    navigationState: State<NavigationRequest?>,
    navController: NavHostController,
    navigationEvents: Flow<NavigationEvent>
) {
    val start = navigationState.value ?: return
    val graph = NavGraphs.root
    if (start.route !in graph.destinationsByRoute) return
    val commandsRun = remember(start) { mutableStateOf(false) }
    val covered = remember(start) { mutableSetOf<String>() }
    DestinationsNavHost(graph.destinations, start.route, navController, shown = { entry ->
        commandsRun.value && (entry.id !in covered || entry == navController.currentBackStackEntry)
    })
    LaunchedEffect(navController, navigationEvents, start) {
        var failed = false
        var drained = false
        launch {
            navigationEvents.collect { event ->
                // NavController refuses a route that the graph lacks (its screen is not in the build):
                // the command is logged and dropped, and the shown screen stays.
                try {
                    event(this, navController)
                    if (drained) commandsRun.value = true
                } catch (e: IllegalArgumentException) {
                    failed = true
                    AppLogger.error("navigation command failed", e)
                }
            }
        }
        // the collector runs the commands already sent before this resumes (one dispatcher, in order)
        yield()
        drained = true
        navController.previousBackStackEntry?.let { covered += it.id }
        commandsRun.value = !failed
    }
}
