/*
 * Shows a Material3 AlertDialog with an optional title, a body built by InputFieldContent, and
 * confirm and cancel buttons whose labels and colors default to string resources and theme tokens.
 * The typed text lives in a remembered state created here and shared with InputFieldContent, which
 * writes each edit into it. Pressing confirm passes that state's current value to onConfirm.
 */
package app.callbacks4

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

@get:JvmName("getDEFAULT_SPACING")
val DEFAULT_SPACING = 48.dp

@Composable
fun showConfirmDialog(
    title: String? = null,
    message: String? = null,
    showInput: Boolean = false,
    requireInput: Boolean = false,
    placeholder: String? = "",
    confirmText: String? = stringResource(2131887071),
    confirmColor: Color = ThemeTokens3.colors.button.primary,
    disabledColor: Color = ThemeTokens3.colors.button.disabled,
    cancelText: String? = stringResource(2131886262),
    cancelColor: Color = ThemeTokens3.colors.button.primary,
    onConfirm: (String) -> Unit,
    onCancel: (() -> Unit)? = null,
) {
    val textState = remember { mutableStateOf("") }
    val containerColor = ThemeTokens2.colors.surface.container
    // Both dismissing the dialog and pressing the cancel button run onCancel. With a null
    // onCancel, both do nothing.
    AlertDialog(
        onDismissRequest = { onCancel?.invoke() },
        confirmButton = {
            val enabled = !requireInput || textState.value.isNotBlank()
            TextButton(onClick = { onConfirm(textState.value) }, enabled = enabled) {
                Text(text = confirmText.orEmpty(), color = if (enabled) confirmColor else disabledColor)
            }
        },
        dismissButton = {
            TextButton(onClick = { onCancel?.invoke() }) {
                Text(text = cancelText.orEmpty(), color = cancelColor)
            }
        },
        title = {
            if (title != null) Text(text = title)
        },
        text = {
            InputFieldContent(message, showInput, requireInput, onConfirm, placeholder, textState)()
        },
        containerColor = containerColor,
    )
}
