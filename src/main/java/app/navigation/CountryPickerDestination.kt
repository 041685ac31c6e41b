package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.content.CountryPickerScreen
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Onboarding: the country picker that the phone step opens (no arguments); the chosen calling code
 * goes back to the phone step as its result.
 */
object CountryPickerDestination : CompositeFactory {
    override val baseRoute: String = "country_picker_screen"

    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        CountryPickerScreen(resultNavigator = resultBackNavigator<CountryPickerDestination, String>())
    }
}
