/*
 * Defines the static location preview destination, whose route holds a LatLng and an address as
 * two required path segments. The routes list binds targetLocationLatLng to LatLngNavType and
 * address to the string reader. restoreState reads each value through the same type it was
 * declared with and throws if either is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.nav2.DestinationTransition
import app.navigation.args.TrackLocationArguments
import app.theme.FadeTransitionProvider
import app.ui.staticlocation.LocationPreviewScreen
import androidx.navigation.navArgument
import com.google.android.gms.maps.model.LatLng
import destinations.NavEntryScope
import navargs.ArgReaders
import androidx.navigation.NamedNavArgument
import navtypes.LatLngNavType

object StaticLocationPreviewDestination : Factory, EntryDestination<TrackLocationArguments> {
  override val route: String = "static_location_preview_screen"

  /**
   * Both values are path segments, so neither has a default, and a route must give them in this
   * order.
   */
  override val routePattern = "${route}/{targetLocationLatLng}/{address}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      navArgument("targetLocationLatLng") { type = LatLngNavType },
      navArgument("address") { type = ArgReaders.stringReader },
    )

  override fun restoreState(bundle: Bundle?): TrackLocationArguments {
    // The bundle is passed on even when null; the elvis throws whenever LatLngNavType returns no
    // value.
    val targetLocationLatLng = LatLngNavType.get("targetLocationLatLng", bundle) ?: throw RuntimeException("'targetLocationLatLng' argument is mandatory, but was not present!")
    // A null bundle skips the read and goes straight to the throw.
    val address = bundle?.let { ArgReaders.stringReader.read("address", it) } ?: throw RuntimeException("'address' argument is mandatory, but was not present!")
    return TrackLocationArguments(
      targetLocationLatLng =  targetLocationLatLng,
      address =  address
    )
  }

  @Composable
  override fun NavEntryScope.render():Unit {
    LocationPreviewScreen()
  }
}
