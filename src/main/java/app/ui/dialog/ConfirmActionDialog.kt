/*
 * Shows a question whose button words and colors default to resource and theme values, each of
 * which a caller can override; every way out except the confirm button ends in onDismiss.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import ws.loops.app.R

/** A question with a confirm and a dismiss button; closing it dismisses. */
@Composable
fun ConfirmActionDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.yes),
    confirmColor: Color = AppTheme.brandColors.accent,
    dismissText: String = stringResource(R.string.cancel),
    dismissColor: Color = AppTheme.colors.text.secondary,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Defaults are only evaluated when a caller leaves a parameter out, so passing your own text
    // or color skips that lookup.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = confirmColor) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText, color = dismissColor) } },
    )
}
