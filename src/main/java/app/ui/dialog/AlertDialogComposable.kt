/*
 * Two overloads of one Material 3 confirmation dialog; in both, the dismiss button, a back press
 * and a tap outside all call the same onDismiss, so callers get one close path.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** A confirmation dialog: its title and text, a confirm and a dismiss button. */
@Composable
fun AlertDialogComposable(
    title: String,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both labels come from resources: OK to confirm and the back label to dismiss, in the theme's
    // default button colors.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.button_ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_back_lbl)) } },
    )
}

/** The same with its own confirm button's words, the buttons' words in [buttonTextColor]. */
@Composable
fun AlertDialogComposable(
    title: String,
    message: String,
    confirmButtonText: String,
    buttonTextColor: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Only the confirm label comes from the caller; the dismiss label stays the back resource, and
    // one color paints both labels.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmButtonText, color = buttonTextColor) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_back_lbl), color = buttonTextColor) } },
    )
}
