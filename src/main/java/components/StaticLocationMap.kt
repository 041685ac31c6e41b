/*
 * Shows a full-screen map centred on one point. The camera state is remembered across
 * recompositions and moved to the coordinates at zoom 18 whenever they change.
 */
package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import permissions.MultiplePermissionsState

/** The map of a location message's point ([latitude], [longitude]), its pin at the middle, filling the screen. */
@Composable
fun StaticLocationMap(latitude: Double?, longitude: Double?, permissionsState: MultiplePermissionsState) {
    val cameraPositionState = rememberCameraPositionState()
    // Keyed on both coordinates, the effect reruns only when one of them changes; while either is
    // null, the camera stays where it was.
    LaunchedEffect(latitude, longitude) {
        if (latitude != null && longitude != null) cameraPositionState.position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 18f)
    }
    GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState)
}
