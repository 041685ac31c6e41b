package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import app.nav2.DestinationTransition
import app.navigation.scope.NavEntryScope
import app.navigation.scope.NavEntryScopeImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * A destination in the members' names that SelectEmojiScreen writes: its [routes] (the arguments), its label (the
 * route pattern), its [navigator] (the style), the arguments restored as Any and its content rendered in a
 * [NavEntryScopeImpl]. They are the graph's destination members under their other names.
 */
interface RoutesDestination : Factory, TypedDestinationSpec<Any> {
    val routes: List<NamedNavArgument>
    val navigator: DestinationTransition

    @Composable
    fun render(scope: NavEntryScope)

    override val routePattern: String get() = getLabel()
    override val args: List<NamedNavArgument> get() = routes
    override val navType: DestinationStyle get() = navigator

    @Composable
    override fun DestinationScope<Any>.render() {
        val entry = navBackStackEntry
        render(remember(entry) { NavEntryScopeImpl(this@RoutesDestination, navController, entry, lazy { navArgs }) })
    }
}
