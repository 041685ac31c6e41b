/*
 * Stand-in for maps-compose (com.google.maps.android:maps-compose), whose published versions need a Compose BOM or a
 * Kotlin that this build's registry and compiler don't serve: the called members only. Google Maps draws tiles from
 * Google's map service, which this machine can't reach, in a view that needs Google Play services: GoogleMap draws a
 * plain panel with a pin and the coordinates of its camera's target, so the location screens that show a map run. At
 * zoom 0 (the camera's start) the map shows the whole world, no place: the panel stays empty.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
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
    val camera = cameraPositionState.position
    Box(modifier.padding(contentPadding).background(Color(0xFFCFE3C8)).testTag("map"), contentAlignment = Alignment.Center) {
        if (camera.zoom > 0f) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(Icons.Filled.LocationOn, contentDescription = null, tint = Color(0xFFD32F2F))
                Text("%.5f, %.5f".format(camera.target.latitude, camera.target.longitude), color = Color.Black)
            }
        }
    }
}
