package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.channel.UIContact
import app.navigation.types.ContactsNavType
import app.theme.FadeTransitionProvider
import app.ui.buttons.NetworkReady
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import navargs.NetworkReadyArguments

/**
 * The network-ready step (the route destinations.NetworkReadyScreenDestination builds, which the account preparation
 * sends; named in the compiled route table, app.flow2.NavigationTabs), written in the form of its neighbour
 * InvitesReadyScreen. The organization's name is a query argument; the contacts that the step's view model reads (as
 * the invites-ready step's) are not in the route and take their default, none.
 */
object NetworkReadyScreen : Factory, TypedDestinationSpec<NetworkReadyArguments> {
    override val baseRoute: String = "network_ready_screen"

    override val routePattern: String = "$baseRoute?organizationName={organizationName}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("organizationName") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("contacts") {
                type = ContactsNavType
                defaultValue = ArrayList<UIContact>()
            },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<NetworkReadyArguments>.render() {
        NetworkReady()
    }

    override fun restoreState(arguments: Bundle?) =
        NetworkReadyArguments(organizationName = arguments?.let { DestinationsStringNavType[it, "organizationName"] })
}
