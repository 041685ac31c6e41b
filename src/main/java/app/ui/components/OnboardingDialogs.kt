package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.dialog.ConfirmActionDialog
import ws.loops.app.R

/** A question to confirm: its title and text, OK to confirm and Cancel (or leaving the dialog) to dismiss it. */
@Composable
fun ConfirmationDialog(title: String, text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmActionDialog(title, text, confirmText = stringResource(R.string.button_ok), onConfirm = onConfirm, onDismiss = onDismiss)

/** A spinner over the whole screen while the step works. */
@Composable
fun LoadingOverlay() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
