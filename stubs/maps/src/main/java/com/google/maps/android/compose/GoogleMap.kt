/*
 * Stand-in for maps-compose (com.google.maps.android:maps-compose), whose published versions need a Compose BOM or a
 * Kotlin that this build's registry and compiler don't serve: the called members only. GoogleMap draws the map
 * stand-in (app.maps.MapStandIn) at its camera's target.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.maps.MapStandIn
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/** What the map shows beside its tiles: the user's own location. */
data class MapProperties(val isMyLocationEnabled: Boolean = false)

/** The map's own controls. */
data class MapUiSettings(val compassEnabled: Boolean = true, val myLocationButtonEnabled: Boolean = true)

/** Where the map's camera looks; setting [position] moves it. */
class CameraPositionState(position: CameraPosition) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberCameraPositionState(): CameraPositionState =
    remember { CameraPositionState(CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    contentPadding: PaddingValues = PaddingValues(),
) {
    val target = cameraPositionState.position.target
    MapStandIn(target.latitude, target.longitude, modifier.padding(contentPadding))
}
