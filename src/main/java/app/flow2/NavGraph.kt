/*
 * Groups a route with its start destination, destinations and nested graphs, indexing destinations
 * by label so that later duplicates win.
 */
package app.flow2

import app.nav2.LabeledRoute
import app.navigation.Factory

internal data class NavGraph(
    override val route: String,
    val startRoute: Factory,
    val destinations: List<Factory>,
    val nestedNavGraphs: List<NavGraph>,

    ) : LabeledRoute {
    val destinationsByRoute: Map<String, Factory> =
        destinations.associateBy { it.label }
}
