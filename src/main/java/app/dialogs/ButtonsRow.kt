package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.ui.dialog.LoopsAlertDialog

/**
 * A confirmation dialog with its two buttons in a row: [title] and [subtitle], the confirm [button] in [buttonColor]
 * ([onClick]) and the dismiss [label] ([onDismiss], also a back press or a tap outside).
 */
@Composable
fun ButtonsRow(
    title: String,
    subtitle: String,
    button: String,
    label: String,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    buttonColor: Color = AppTheme.colors.primary,
) = LoopsAlertDialog(title, subtitle, button, buttonColor, label, onDismiss, onClick)
