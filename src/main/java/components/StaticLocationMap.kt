package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.maps.MapStandIn
import permissions.MultiplePermissionsState

/** The map of a location message's point ([latitude], [longitude]), its pin at the middle, filling the screen. */
@Composable
fun StaticLocationMap(latitude: Double?, longitude: Double?, permissionsState: MultiplePermissionsState) {
    MapStandIn(latitude, longitude, Modifier.fillMaxSize())
}
