/*
 * Declares the loop-title editing destination, whose route carries the title as a required path
 * segment. restoreState rebuilds EditLoopTitleArgs from the bundle. render reads those same args
 * back from the scope and sets up a navigator for returning a String result.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navargs.ComposableSlider
import app.navcore.ArgReaders
import androidx.navigation.NamedNavArgument
import app.navigation.scope.NavEntryScope
import app.navigation.scope.NavEntryScopeImpl
import app.results.RealmTypeRegistry
import app.theme.FadeTransitionProvider
import app.nav2.DestinationTransition

object EditLoopTitleScreen : Factory {
    const val ROUTE_PATTERN = "edit_loop_title_screen/{title}"

    val TRANSITION_SPEC = FadeTransitionProvider.instance

    override val routes: List<NamedNavArgument> = listOf(
        ComposableSlider.namedArgument("title", ArgumentBuilderLambda(21))
    )


    override val label: String = ROUTE_PATTERN

    override val baseRoute: String = "edit_loop_title_screen"

    override val deepLinks: List<Nothing> = emptyList()

    override val navigator: DestinationTransition = TRANSITION_SPEC


    override fun restoreState(bundle: Bundle?): Any {
        return EditLoopTitleArgs(
            title = bundle?.let {
                // A null bundle or a missing title both reach the throw below.
                ArgReaders.stringType.read("title", it) as String?
            } ?: throw RuntimeException("'title' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun render(scope: NavEntryScope) {
        // Both casts assume the scope is the NavEntryScopeImpl whose lazy args came from
        // restoreState; any other type throws ClassCastException.
        val arguments = (scope as NavEntryScopeImpl).lazyNavArgs.value as EditLoopTitleArgs
        val resultRegistry = RealmTypeRegistry.resultBackNavigator(
            scope.destination(),
            String::class.java,
            scope.backStackEntry(),
            scope.navController()
        )
        val title = arguments.title
        com.bumptech.glide.e_2.i(title, resultRegistry)
    }
}
