package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import java.util.UUID
import ws.loops.app.R

/**
 * A bordered text field for [text]: each edit goes to [onTextChanged], cut to [maxLength]; [placeholder] shows while it is
 * empty; [trailingContent] sits at its end. A new [id] makes a new field; [autoFocus] focuses it when it is shown.
 */
@Composable
fun InputTextField(
    modifier: Modifier,
    id: String,
    text: String,
    onTextChanged: (String) -> Unit,
    maxLength: Int,
    minHeight: Dp,
    maxHeight: Dp,
    singleLine: Boolean,
    autoFocus: Boolean,
    shape: Shape,
    borderWidth: Dp,
    placeholder: String,
    trailingContent: @Composable () -> Unit,
) = key(id) {
    val focusRequester = remember { FocusRequester() }
    Row(
        modifier.heightIn(minHeight, maxHeight).border(borderWidth, AppTheme.colors.divider, shape).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            if (text.isEmpty()) Text(placeholder, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
            BasicTextField(
                value = text,
                onValueChange = { onTextChanged(it.take(maxLength)) },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                singleLine = singleLine,
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.text.primary),
                cursorBrush = SolidColor(AppTheme.colors.text.primary),
            )
        }
        trailingContent()
    }
    if (autoFocus) LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

/** Clears a field's [text] while it has one: the text goes empty and the field [fieldId] names is made anew. */
@Composable
fun ClearTextButton(text: String, onTextChanged: (String) -> Unit, fieldId: MutableState<String>) {
    if (text.isEmpty()) return
    IconButton(onClick = {
        onTextChanged("")
        fieldId.value = UUID.randomUUID().toString()
    }) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.clear), tint = AppTheme.colors.text.secondary)
    }
}

/** A tool bar's save action: on while [text] is not blank. */
@Composable
fun SaveTextAction(text: String, onSave: () -> Unit) {
    TextButton(onClick = onSave, enabled = text.isNotBlank()) { Text(stringResource(R.string.save)) }
}

/** The line under a tool bar. */
@Composable
fun ToolBarDivider() = Divider(Modifier.fillMaxWidth().height(1.dp))
