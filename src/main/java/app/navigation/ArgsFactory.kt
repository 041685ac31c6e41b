package app.navigation

import app.nav2.TransitionType
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.nav2.DestinationTransition
import app.navigation.scope.NavEntryScope
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * A destination with arguments [T] in the members' names that MessageInfoRoute, the media routes and ChatImportScreenRoute
 * write: its [route], its label (getLabel: the route pattern), [navArguments], [style], [restoreArgs] and its content rendered
 * in a [NavEntryScope]. They are the graph's destination members under their other names.
 */
interface ArgsFactory<T> : Factory, TypedDestinationSpec<T> {
    val route: String
    val navArguments: List<NamedNavArgument>
    val style: DestinationTransition

    fun restoreArgs(bundle: Bundle?): T

    @Composable
    fun NavEntryScope.render()

    override val baseRoute: String get() = route
    override val routePattern: String get() = getLabel()
    override val args: List<NamedNavArgument> get() = navArguments
    /** TransitionType.BottomSheet is the host's bottom-sheet style; the other transitions are screens' styles. */
    override val navType: DestinationStyle get() = if (style === TransitionType.BottomSheet) DestinationStyleBottomSheet else style

    override fun restoreState(arguments: Bundle?): T = restoreArgs(arguments)

    @Composable
    override fun DestinationScope<T>.render() {
        NavEntryScope(this@ArgsFactory, navController, navBackStackEntry).render()
    }
}
