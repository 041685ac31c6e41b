package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import messages.MessageUtils
import navigation.StartDestination

/**
 * Onboarding: the code of conduct of a pending organization. A destination with no arguments and a
 * fade transition, and the start destination the launcher chooses for it.
 */
object CodeOfConductScreen : CompositeFactory, StartDestination {
    override val route: String = "code_of_conduct_screen"

    override val baseRoute: String = route

    override val routePattern: String = route

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<Unit>.render() {
        MessageUtils.CodeOfConductScreen()
    }

    override fun restoreState(arguments: Bundle?) = Unit
}
