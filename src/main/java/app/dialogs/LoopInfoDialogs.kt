/*
 * Holds two small composables: an icon-and-text button, and a confirmation dialog built on
 * Material's AlertDialog whose optional title, label, colour and cancel button fall back to
 * defaults when left null.
 */
package app.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import ws.loops.app.R

/** A full-width text button with its [icon] before the [text]. */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    icon: ImageVector,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    textColor: Color = AppTheme.colors.text.primary,
    iconTint: Color = AppTheme.colors.icon,
) {
    // The caller's modifier and padding go to the TextButton itself, so the whole row, icon
    // included, is one click target.
    TextButton(onClick = onClick, modifier = modifier, contentPadding = contentPadding) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null description leaves the icon to accessibility as decoration, since the text
            // beside it carries the meaning.
            Icon(icon, contentDescription = null, tint = iconTint)
            Spacer(Modifier.width(12.dp))
            Text(text, style = textStyle, color = textColor)
        }
    }
}

/** A question to confirm: [onConfirm] on its confirm button, [onDismiss] (when given) on its cancel button and outside it. */
@Composable
fun ConfirmDialog(
    title: String? = null,
    text: String,
    confirmButton: String? = null,
    confirmButtonColor: Color? = null,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    // With no onDismiss, back and a tap outside do nothing and no cancel button is drawn, so
    // confirm is the only way out.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        title = title?.let { { Text(it) } },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // A null label falls back to the platform's OK string, and a null colour to the
                // brand primary.
                Text(confirmButton ?: stringResource(android.R.string.ok), color = confirmButtonColor ?: AppTheme.colors.brand.primary)
            }
        },
        dismissButton = onDismiss?.let { dismiss -> { TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) } } },
    )
}
