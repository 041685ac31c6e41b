package app.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.dialog.LoopsAlertDialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * While [show], tells why the app needs [permissionState]'s permission ([messageRes]). Its confirm asks the system for it
 * ([onRequested] then), or, when it was asked before ([askedBefore]) and the system no longer asks, opens the app's
 * settings page, where it is granted ([onSettingsOpened] then).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRequestDialog(
    show: Boolean,
    permissionState: PermissionState,
    askedBefore: Boolean,
    onRequested: () -> Unit,
    onSettingsOpened: () -> Unit,
    onDismiss: () -> Unit,
    messageRes: Int,
) {
    if (!show) return
    val context = LocalContext.current
    LoopsAlertDialog(text = stringResource(messageRes), onDismiss = onDismiss, onConfirm = {
        onDismiss()
        if (askedBefore && !permissionState.status.shouldShowRationale) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            onSettingsOpened()
        } else {
            permissionState.launchPermissionRequest()
            onRequested()
        }
    })
}
