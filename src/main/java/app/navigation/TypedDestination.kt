package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.navigation.scope.NavEntryScope
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * A destination with arguments [T] in the members' names that HomeBottomSheetScreen writes: its [route], [navArguments2],
 * [destinationType] (TransitionType.BottomSheet is the host's bottom-sheet style), [parseArguments] and its content
 * rendered in a [NavEntryScope]. They are the graph's destination members under their other names.
 */
interface TypedDestination<T> : Factory, TypedDestinationSpec<T> {
    val route: String
    val navArguments2: List<NamedNavArgument>
    val destinationType: DestinationTransition

    fun parseArguments(args: Bundle?): T

    @Composable
    fun NavEntryScope.Content()

    override val baseRoute: String get() = route
    override val args: List<NamedNavArgument> get() = navArguments2
    override val navType: DestinationStyle
        get() = if (destinationType === TransitionType.BottomSheet) DestinationStyleBottomSheet else destinationType

    override fun restoreState(arguments: Bundle?): T = parseArguments(arguments)

    @Composable
    override fun DestinationScope<T>.render() {
        NavEntryScope(this@TypedDestination, navController, navBackStackEntry).Content()
    }
}
