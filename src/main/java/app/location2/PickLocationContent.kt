/*
 * Composes the location picker from the view model's state. The searchQuery flow gives the
 * location that moves the camera and turns on the share row. The locationPermissionDeniedDialog
 * flow shows or hides the dialog, and locationEvents carries one-off messages shown as toasts. The
 * permission request goes through an activity-result launcher that hands its result to
 * onLocationPermissionResult. The screen itself keeps only the map's camera state; every other
 * value is read from the view model or sent back to it.
 */
package app.location2

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.pickLocation.MessageEvent
import app.theme.AppTheme
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import ws.loops.app.R
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

/**
 * The location picker (the attachment menu's location entry): the map at the device's location, and under it the
 * button that sends that location, with its address, into the loop. Without the location permission it asks for it;
 * a refusal shows the denied-permission dialog. The readable form of `PickLocationScreen.ShowPickLocation`.
 */
@Composable
fun PickLocationContent(viewModel: PickLocationViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Null until the view model has a location; while it is null the camera stays where it starts
    // and the share row can't be tapped.
    val location = viewModel.searchQuery.collectAsState().value
    val deniedDialog = viewModel.locationPermissionDeniedDialog.collectAsState().value
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), viewModel::onLocationPermissionResult,
    )
    val cameraPositionState = rememberCameraPositionState()
    // Keyed on the location, so each new value restarts the effect and moves the camera there at
    // zoom 18, a close street-level view.
    LaunchedEffect(location) {
        if (location != null) cameraPositionState.position = CameraPosition.fromLatLngZoom(LatLng(location.latitude, location.longitude), 18f)
    }
    // Keyed on the view model, so the check runs once for each view model and not on every
    // recomposition; the launcher is called only when the permission is missing.
    LaunchedEffect(viewModel) {
        if (!viewModel.hasLocationPermission()) permissionLauncher.launch(PickLocationViewModel.LOCATION_PERMISSIONS.toTypedArray())
    }
    // The loop runs in the effect's coroutine and ends when the effect leaves composition; any
    // event that isn't a MessageEvent is skipped here.
    LaunchedEffect(viewModel) {
        for (event in viewModel.locationEvents) {
            if (event is MessageEvent) Toast.makeText(context, event.messageRes, Toast.LENGTH_SHORT).show()
        }
    }
    // Both a dismissal and the OK button call the same handler, so the dialog's state is reset
    // through one path only.
    if (deniedDialog) {
        AlertDialog(
            onDismissRequest = viewModel::onLocationPermissionDialogDismiss,
            text = { Text(stringResource(R.string.location_permission_denied)) },
            confirmButton = {
                TextButton(onClick = viewModel::onLocationPermissionDialogDismiss) { Text(stringResource(R.string.ok)) }
            },
        )
    }
    Column(Modifier.fillMaxSize().testTag("pickLocation")) {
        // The map takes a fixed height of MAP_HEIGHT and the share row sits directly under it.
        GoogleMap(modifier = Modifier.fillMaxWidth().height(MAP_HEIGHT), cameraPositionState = cameraPositionState)
        // The click is off while there is no location, so the share handler is never reached
        // without one.
        Row(
            Modifier.fillMaxWidth().clickable(enabled = location != null, onClick = viewModel::onShareCurrentLocationClick)
                .padding(16.dp).testTag("shareCurrentLocation"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.LocationOn, contentDescription = null, tint = AppTheme.colors.icon, modifier = Modifier.size(24.dp))
            Text(stringResource(R.string.share_current_location), Modifier.padding(start = 16.dp), color = AppTheme.colors.text.primary)
        }
    }
}

/**
 * The map's fixed height on this screen.
 */
private val MAP_HEIGHT = 256.dp
