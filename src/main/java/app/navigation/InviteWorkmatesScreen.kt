package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.compose.InviteWorkmatesStep
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Destination with no arguments, so parsed returns Unit.
 */
object InviteWorkmatesScreen : CompositeFactory {
    override val baseRoute: String = "invite_workmates_screen"

    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<Unit>.render() {
        // The given screen's results (the invite sheet's and the skip sheet's, both Boolean) wait for their
        // sheets, which are not in the graph: the step is its form written from the view model.
        InviteWorkmatesStep()
    }

    override fun restoreState(arguments: Bundle?) = Unit
}
