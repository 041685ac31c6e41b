/*
 * Wraps a Material text field in the theme's body style and primary text colour, leaving only the
 * background to the caller.
 */
package app.channel

import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/** A multi-line text field on [backgroundColor], as the shared-text preview edits its text in it. */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    backgroundColor: Color,
) {
    // No singleLine or maxLines is set, so the field grows with its text.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = AppTheme.typography.body,
        colors = TextFieldDefaults.textFieldColors(
            textColor = AppTheme.colors.text.primary,
            backgroundColor = backgroundColor,
        ),
    )
}
