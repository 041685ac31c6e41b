/*
 * Lays out optional supporting text above an optional single-line text field, invoked like a
 * function during composition. The field reads its value from, and writes every edit into, the
 * caller-owned textState, so the owner sees each keystroke without a callback. onValueChange is
 * not called on ordinary edits. It runs only from the keyboard's Done action, after the readOnly
 * check.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDirection
import app.theme.Dimens
import app.theme.ThemeTokens2
import app.ui.text.BodyMedium
import app.ui5.TextField

class InputFieldContent(
    private val supportingText: String?,
    private val showField: Boolean,
    private val readOnly: Boolean,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String?,
    private val textState: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        Column {
            if (supportingText != null) BodyMedium(text = supportingText)
            if (showField) {
                // The same Dimens.fieldPadding serves as both the outer vertical padding and the
                // field's contentPadding.
                val padding = Dimens.fieldPadding
                // minHeight and maxHeight both equal DEFAULT_SPACING (48.dp), which pins the
                // height. On Done, onValueChange fires when readOnly is false or the text is
                // non-blank. For example, with readOnly true, "  " does nothing while "x" fires.
                TextField(
                    modifier = Modifier.padding(vertical = padding).fillMaxWidth(),
                    value = textState.value,
                    onValueChange = { textState.value = it },
                    minHeight = DEFAULT_SPACING,
                    maxHeight = DEFAULT_SPACING,
                    singleLine = true,
                    textStyle = ThemeTokens2.typography.input.copy(
                        color = ThemeTokens2.colors.content.primary,
                        textDirection = TextDirection.Content,
                    ),
                    shape = Dimens.fieldShape,
                    backgroundColor = Color.h,
                    borderColor = ThemeTokens2.colors.content.secondary,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (!readOnly || textState.value.isNotBlank()) onValueChange(textState.value)
                        },
                    ),
                    contentPadding = padding,
                    placeholder = placeholder,
                )
            }
        }
    }
}
