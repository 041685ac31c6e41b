package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.navigation.args.TrackLocationArguments
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import app.ui.staticlocation.LocationPreviewScreen
import navtypes.LatLngNavType

/**
 * The static preview of a location message's point, opened when the message is clicked in the chat (ChatViewModel:
 * `static_location_preview_screen/{targetLocationLatLng}/{address}`). The readable form of the given
 * `StaticLocationPreviewDestination`, whose argument builders are not in the tree.
 */
object StaticLocationPreviewRoute : ArgsFactory<TrackLocationArguments> {

    override val route: String = "static_location_preview_screen"

    override fun getLabel() = "$route/{targetLocationLatLng}/{address}"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    override val navArguments = listOf(
        navArgument("targetLocationLatLng") { type = LatLngNavType },
        navArgument("address") { type = NavArgsTypes.NullableStringType },
    )

    override fun restoreArgs(bundle: Bundle?): TrackLocationArguments = TrackLocationArguments(
        targetLocationLatLng = bundle?.let { LatLngNavType[it, "targetLocationLatLng"] }
            ?: throw RuntimeException("'targetLocationLatLng' argument is mandatory, but was not present!"),
        address = bundle?.let { NavType.StringType[it, "address"] }
            ?: throw RuntimeException("'address' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun NavEntryScope.render() {
        LocationPreviewScreen()
    }
}
