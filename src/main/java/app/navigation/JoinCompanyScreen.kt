package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Destination with no arguments and a fade transition. The route pattern equals the route because there
 * are no placeholders, and restoreState returns Unit.
 */
object JoinCompanyScreen : CompositeFactory {
    override val baseRoute: String = "join_company_screen"

    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<Unit>.render() {
        app.onboarding2.JoinCompanyScreen()
    }

    override fun restoreState(arguments: Bundle?) = Unit
}
