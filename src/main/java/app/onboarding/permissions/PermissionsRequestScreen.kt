package app.onboarding.permissions

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui4.TitledCard
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel

/**
 * The onboarding's permissions step (the phone code step opens it while notifications or contacts
 * are not allowed): what is still to be allowed, and a button that asks the system for it; the
 * answer, whatever it is, lets the view model go on.
 */
@Composable
fun PermissionsRequestScreen(model: PermissionsRequestViewModel = hiltViewModel()) {
    // icon: the contacts may be read; title: notifications may be posted (computed once by the view model)
    val contactsAllowed by model.icon.collectAsState()
    val notificationsAllowed by model.title.collectAsState()
    val isRequesting by model.isRequesting.collectAsState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        model.onPermissionsResult(it)
    }
    val missing = listOfNotNull(
        Manifest.permission.POST_NOTIFICATIONS.takeIf { !notificationsAllowed && Build.VERSION.SDK_INT >= 33 },
        Manifest.permission.READ_CONTACTS.takeIf { !contactsAllowed },
    )
    TitledCard(
        title = stringResource(R.string.onboarding_permissions_title),
        text = stringResource(R.string.onboarding_permissions_desc),
        errorMessage = null,
        bottomContent = {
            Button(enabled = !isRequesting, onClick = {
                model.onRequestPermissions()
                launcher.launch(missing.toTypedArray())
            }) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = model::onSendLogsAction,
    ) {
        if (!notificationsAllowed) Text(stringResource(R.string.notifications))
        if (!contactsAllowed) Text(stringResource(R.string.contacts))
    }
}
