// Stand-in for compose-destinations (not served): a destination of the navigation graph, with its route pattern,
// arguments, deep links and style; TypedDestinationSpec reads its arguments and renders its content.
package com.ramcosta.composedestinations.spec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.scope.DestinationScope

interface DestinationSpec {
    /** The route without arguments. */
    val baseRoute: String

    /** The route with its argument placeholders, under which the host registers the destination. */
    val routePattern: String

    val args: List<NamedNavArgument>

    val deepLinks: List<NavDeepLink>

    val navType: DestinationStyle

    /** The destination's content for one back stack entry. */
    @Composable
    fun Content(navController: NavHostController, navBackStackEntry: NavBackStackEntry)
}

interface TypedDestinationSpec<T> : DestinationSpec {
    /** The arguments, read from a back stack entry's arguments. */
    fun restoreState(arguments: Bundle?): T

    @Composable
    fun DestinationScope<T>.render()

    @Composable
    override fun Content(navController: NavHostController, navBackStackEntry: NavBackStackEntry) {
        val scope = remember(navBackStackEntry) { EntryScope(this, navController, navBackStackEntry) }
        scope.render()
    }
}

private class EntryScope<T>(
    val spec: TypedDestinationSpec<T>,
    override val navController: NavHostController,
    override val navBackStackEntry: NavBackStackEntry,
) : DestinationScope<T> {
    override val navArgs: T by lazy { spec.restoreState(navBackStackEntry.arguments) }
}
