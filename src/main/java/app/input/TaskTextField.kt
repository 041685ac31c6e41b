package app.input

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The task detail's title and description field: plain text in [textStyle], the placeholder while it is empty, input cut
 * at [maxLength]; one line unless [multiline]. A read-only field shows the text only.
 */
@Composable
fun TaskTextField(
    modifier: Modifier,
    value: TextFieldValue,
    readOnly: Boolean,
    placeholderRes: Int,
    placeholderColor: Color,
    textStyle: TextStyle,
    onValueChange: (TextFieldValue) -> Unit,
    maxLength: Int = Int.MAX_VALUE,
    multiline: Boolean = false,
) {
    BasicTextField(
        value = value,
        onValueChange = { if (it.text.length <= maxLength) onValueChange(it) },
        modifier = modifier,
        readOnly = readOnly,
        textStyle = textStyle,
        singleLine = !multiline,
        cursorBrush = SolidColor(textStyle.color),
        decorationBox = { inner ->
            if (value.text.isEmpty()) Text(stringResource(placeholderRes), style = textStyle.copy(color = placeholderColor))
            inner()
        },
    )
}
