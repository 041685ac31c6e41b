/*
 * Shows a static location map on the theme's surface background behind a permission dialog. The
 * coarse and fine location permissions are requested as one group. Each outcome goes to
 * LocationPermissionResultHandler, and the dialog's buttons go to StaticLocationPermissionAction.
 * The dialog's visibility comes from the view model's flow.
 */
package app.ui.staticlocation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import components.StaticLocationMap
import dialogs.PermissionDialog
import permissions.rememberMultiplePermissions
import theme.ThemeTokens
import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel

val LocationPermissions: List<String> =
    listOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION",
    )

@Composable
fun LocationPreviewScreen(model: StaticLocationPreviewViewModel = hiltViewModel()) {
    // Keyed on the model so the permission state keeps the same handler instance across
    // recompositions.
    val permissionResultHandler = remember(model) { LocationPermissionResultHandler(model) }
    val permissionsState = rememberMultiplePermissions(LocationPermissions, permissionResultHandler)
    val surfaceColor = ThemeTokens.colorScheme.surface
    // collectAsState subscribes to the flow, so each emitted value recomposes the screen and shows
    // or hides the denied dialog.
    val deniedDialogState = model.permissionDeniedDialogVisible.collectAsState()
    // Built once with the color of the first composition.
    val backgroundModifier = remember { Modifier.background(surfaceColor, RectangleShape) }
    val deniedDialogVisible = deniedDialogState.value
    // onPermissionGranted is a remembered no-op lambda, so the dialog receives the same instance
    // on every recomposition.
    PermissionDialog(
        permissionsState = permissionsState,
        showDeniedDialog = deniedDialogVisible,
        onPermissionDenied = remember(model) { StaticLocationPermissionAction(model, 0) },
        onPermissionGranted = remember { {} },
        onOpenAppSettings = remember(model) { StaticLocationPermissionAction(model, 1) },
        onDismiss = remember(model) { StaticLocationPermissionAction(model, 2) },
        // string resource id
        rationaleRes = 2131886773,
    )
    Box(modifier = backgroundModifier) {
        // The map gets the permission state so it can react to whether location access has been
        // granted.
        StaticLocationMap(model.latitude, model.longitude, permissionsState)
    }
}
