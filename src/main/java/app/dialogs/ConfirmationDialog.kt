package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.dialog.ConfirmActionDialog
import ws.loops.app.R

/** A question with a confirm and a dismiss button, under the name and parameters the template detail calls it with. */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    confirmButtonColor: Color = AppTheme.brandColors.accent,
    confirmText: String = stringResource(R.string.yes),
    dismissText: String = stringResource(R.string.cancel),
    onConfirm: () -> Unit,
    // a dialog with a confirm button alone (the chat import's error): dismissing it acknowledges it
    onDismiss: () -> Unit = onConfirm,
) {
    ConfirmActionDialog(
        title = title,
        text = message,
        confirmText = confirmText,
        confirmColor = confirmButtonColor,
        dismissText = dismissText,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
