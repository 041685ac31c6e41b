package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import permissions.MultiplePermissionsState
import ws.loops.app.R

/**
 * Asks for [permissionsState]'s permissions once when they are not held; their grant calls [onPermissionGranted], a
 * refusal [onPermissionDenied]. While [showDeniedDialog], the dialog says why they are needed ([rationaleRes]) and
 * offers the app's settings ([onOpenAppSettings]); closing it calls [onDismiss].
 */
@Composable
fun PermissionDialog(
    permissionsState: MultiplePermissionsState,
    showDeniedDialog: Boolean,
    onPermissionDenied: () -> Unit,
    onPermissionGranted: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onDismiss: () -> Unit,
    rationaleRes: Int,
) {
    LaunchedEffect(permissionsState.allGranted, permissionsState.requested) {
        when {
            permissionsState.allGranted -> onPermissionGranted()
            permissionsState.requested -> onPermissionDenied()
            else -> permissionsState.launchRequest()
        }
    }
    if (showDeniedDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(stringResource(rationaleRes)) },
            confirmButton = { TextButton(onClick = onOpenAppSettings) { Text(stringResource(R.string.settings)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        )
    }
}
