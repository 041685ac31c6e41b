package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import app.ui6.ComposeUtils
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import navigation.StartDestination

/**
 * Destination of the social proof screen; it takes no arguments. It is also the start destination the launcher chooses
 * for a stored social proof step.
 */
object SocialProofDestination : CompositeFactory, StartDestination {
    override val args: List<NamedNavArgument> get() = emptyList()

    override val route: String = "social_proof_screen"

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    /**
     * There are no arguments, so the bundle is ignored and Unit is returned.
     */
    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        ComposeUtils.SocialProofScreen()
    }

    override val baseRoute: String = "social_proof_screen"

    override val routePattern: String = baseRoute
}
