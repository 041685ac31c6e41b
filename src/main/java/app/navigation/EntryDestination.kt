package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.nav2.DestinationTransition
import app.navigation.scope.NavEntryScope
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** The deep links of a destination, as AdminScreenDestination, LibraryScreenDestination and their siblings name them. */
typealias AnyNavOption = NavDeepLink

/**
 * CompositeFactory's members under the names that AdminScreenDestination and its siblings write (the third destination
 * form): its [route], [options], [labelResolver], [arguments], [readArguments] (its arguments [T]; Unit for a
 * destination without any, LoopInfoScreenDestination's LoopInfoArguments) and its content rendered in a
 * [NavEntryScope]; StaticLocationPreviewDestination names the style [navigator] and the arguments [routes]. A destination
 * writes one naming or another; each side reads the others'.
 */
interface EntryDestination<T> : TypedDestinationSpec<T> {
    val route: String
    val options: List<AnyNavOption> get() = deepLinks
    val labelResolver: DestinationTransition get() = navigator
    val arguments: List<NamedNavArgument> get() = routes

    /** The style and the arguments as StaticLocationPreviewDestination names them. */
    val navigator: DestinationTransition get() = navType as DestinationTransition
    val routes: List<NamedNavArgument> get() = args

    fun readArguments(bundle: Bundle?): T = restoreState(bundle)

    @Composable
    fun NavEntryScope.render() {
    }

    override val baseRoute: String get() = route
    override val deepLinks: List<NavDeepLink> get() = options
    override val navType: DestinationStyle get() = labelResolver
    override val args: List<NamedNavArgument> get() = arguments

    override fun restoreState(arguments: Bundle?) = readArguments(arguments)

    @Composable
    override fun DestinationScope<T>.render() {
        NavEntryScope(this@EntryDestination, navController, navBackStackEntry).render()
    }
}
