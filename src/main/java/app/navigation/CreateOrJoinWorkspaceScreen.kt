package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Onboarding: create a workspace or join one (no arguments; the command that opens it, from the welcome step and as a
 * start destination, is CreateOrJoinWorkspaceDestination).
 */
object CreateOrJoinWorkspaceScreen : CompositeFactory {
    override val baseRoute: String = CreateOrJoinWorkspaceDestination.route

    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        app.ui.screens2.ScreenComposables.CreateOrJoinWorkspaceScreen()
    }
}
