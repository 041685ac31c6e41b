package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import ws.loops.app.R

/**
 * A confirmation dialog: an optional title, its text, the confirm button ([confirmText] in [confirmColor]) and the
 * dismiss button (no dismiss button when [dismissText] is empty; a back press or a tap outside dismisses).
 */
@Composable
fun LoopsAlertDialog(
    title: String? = null,
    text: String,
    confirmText: String = stringResource(R.string.button_ok),
    confirmColor: Color = AppTheme.colors.primary,
    dismissText: String = stringResource(R.string.common_back_lbl),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let { { Text(it) } },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = onConfirm, Modifier.testTag("LoopsAlertDialogConfirm"), colors = ButtonDefaults.textButtonColors(contentColor = confirmColor)) {
                Text(confirmText)
            }
        },
        dismissButton = if (dismissText.isEmpty()) null else ({ TextButton(onClick = onDismiss) { Text(dismissText) } }),
    )
}
