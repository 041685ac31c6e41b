package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.dialog.ConfirmActionDialog

/** Why a permission is needed, with [confirmButtonText] to act on it (the app's settings) and cancel to close. */
@Composable
fun ConfirmDialogForPermission(title: String, text: String, confirmButtonText: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmActionDialog(title, text, confirmText = confirmButtonText, onConfirm = onConfirm, onDismiss = onDismiss)
