package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import app.ui.screens.TodoSummaryScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Typed route for the TodoSummaryScreen composable (no arguments).
 */
object TodoSummaryRoute : CompositeFactory {
    override val routePattern: String = "todo_summary_screen"

    override val baseRoute: String
        get() = "todo_summary_screen"

    /**
     * The empty list matches the placeholder-free route pattern, so navigating here needs only the
     * plain route string.
     */
    override val args: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    /**
     * Nothing is read from the Bundle because the route carries no arguments.
     */
    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        TodoSummaryScreen(
        )
    }
}
