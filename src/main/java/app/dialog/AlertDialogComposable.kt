package app.dialog

import androidx.compose.runtime.Composable
import app.ui.dialog.LoopsAlertDialog

/** A message's dialog: its title and text, one button; the button, back and a tap outside all run [onDismissRequest]. */
@Composable
fun AlertDialogComposable(title: String, text: String, onDismissRequest: () -> Unit) =
    LoopsAlertDialog(title = title, text = text, dismissText = "", onDismiss = onDismissRequest, onConfirm = onDismissRequest)
