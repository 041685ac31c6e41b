/*
 * Two dialogs for turning away a join request. One asks for confirmation: its title is the reject
 * string and it shows the contact's name, or nothing when the contact is null. The other collects
 * a typed reason and hands it to its confirm callback.
 */
package app.ui.util2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.channel.UIContact
import app.ui.dialog.AlertDialogComposable
import ws.loops.app.R

/** Asks whether to turn away [uiContact]'s join request. */
@Composable
internal fun showConfirmDialog2(uiContact: UIContact?, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    AlertDialogComposable(stringResource(R.string.admin_reject_request), uiContact?.name.orEmpty(), onConfirm, onDismiss)

/** Asks for the reason a join request is turned away; [onConfirm] gets it. */
@Composable
internal fun showRationaleDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The reason is kept across recompositions only while the dialog stays composed, so each
    // showing starts with an empty reason.
    var reason by remember { mutableStateOf("") }
    // Confirm passes whatever is typed, an empty string included; dismissing passes nothing.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.admin_reject_reason)) },
        text = { OutlinedTextField(reason, { reason = it }) },
        confirmButton = { TextButton(onClick = { onConfirm(reason) }) { Text(stringResource(R.string.admin_reject_request)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_back_lbl)) } },
    )
}
