package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavDeepLink
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.scope.NavEntryScope
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * A destination without arguments in the members' names that ChooseScheduledTimeScreenDestination writes: its [route],
 * its [fullRoute] (the route pattern), [arguments], [options], its [navigator] transition, [argsFrom] and its content
 * rendered in a [NavEntryScope]. They are the graph's destination members under their other names; the sheets'
 * transition (TransitionType.FOURTH) and TransitionType.BottomSheet are the host's bottom-sheet style.
 */
interface DrawState : Factory, TypedDestinationSpec<Unit> {
    val route: String
    val fullRoute: String
    val arguments: List<NamedNavArgument>
    val options: List<NavArgument>
    val navigator: DestinationTransition

    fun argsFrom(bundle: Bundle?)

    @Composable
    fun NavEntryScope.render()

    override val baseRoute: String get() = route
    override val routePattern: String get() = fullRoute
    override val args: List<NamedNavArgument> get() = arguments
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    override val navType: DestinationStyle
        get() = if (navigator === TransitionType.FOURTH || navigator === TransitionType.BottomSheet) DestinationStyleBottomSheet else navigator

    override fun restoreState(arguments: Bundle?) = argsFrom(arguments)

    @Composable
    override fun DestinationScope<Unit>.render() {
        NavEntryScope(this@DrawState, navController, navBackStackEntry).render()
    }
}
