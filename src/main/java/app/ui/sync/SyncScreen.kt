package app.ui.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.dialog.LoopsAlertDialog
import ws.loops.app.R
import ws.loops.app.viewModel.SyncViewModel

/**
 * The sync screen (app.navigation.SyncDestination), whose composable stands nowhere, written from its view model: a
 * spinner with its text while the view model syncs and then opens the next screen, and the view model's sync error
 * (a single sign-on account that needs signing in again) as a dialog that its button closes.
 */
@Composable
fun SyncScreen(model: SyncViewModel = hiltViewModel()) {
    val error by model.syncError.collectAsState()
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text(stringResource(R.string.syncing_local_data))
    }
    error?.let { LoopsAlertDialog(title = it.title, text = it.message, dismissText = "", onDismiss = it.onConfirm, onConfirm = it.onConfirm) }
}
