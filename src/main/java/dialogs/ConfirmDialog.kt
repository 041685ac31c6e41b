package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties

/** A question with two answers: confirm hands true to [onResult], dismiss false; a tap outside (if allowed) or back only dismisses. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    dismissOnClickOutside: Boolean,
    confirmLabel: String,
    dismissLabel: String,
    confirmColor: Color,
    dismissColor: Color,
    onResult: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside),
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = { onResult(true) }) { Text(confirmLabel, color = confirmColor) } },
        dismissButton = { TextButton(onClick = { onResult(false) }) { Text(dismissLabel, color = dismissColor) } },
    )
}
