package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.content.PhoneScreen
import app.nav2.NavDirection
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import navigation.StartDestination

/**
 * Onboarding: the phone number step (no arguments); also a navigation command. The country picker's
 * choice comes back to it as a result.
 */
object PhoneScreenDestination : StartDestination, NavDirection, CompositeFactory {
    override val route: String = "phone_screen"

    /** The destination under the name SettingsLogout navigates to after signing out. */
    val instance: PhoneScreenDestination get() = this

    override val baseRoute: String get() = route

    override val routePattern: String get() = route

    override val args: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        PhoneScreen(resultRecipient = resultRecipient<CountryPickerDestination, String>())
    }
}
