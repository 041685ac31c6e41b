/*
 * Form building blocks: fixed vertical gaps, a bordered one-line text field with a placeholder,
 * trailing icon and error line, and a filter chip. The field holds no text of its own: the caller
 * owns value, receives each edit, and picks the border and placeholder colours, so showing an
 * error means passing both those colours and errorText.
 */
package app.ui5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** The gap between a form's sections. */
@Composable
fun SectionSpacer() = Spacer(Modifier.height(16.dp))

/** The gap under a title. */
@Composable
fun TitleSpacer() = Spacer(Modifier.height(8.dp))

/**
 * A bordered one-line field with a placeholder while empty, a trailing icon, and an error text under it (the border
 * and placeholder colours tell the error); the text runs in [layoutDirection].
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    textColor: Color,
    onValueChange: (String) -> Unit,
    minHeight: Dp,
    maxHeight: Dp,
    shape: Shape,
    borderColor: Color,
    placeholderColor: Color,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    borderWidth: Dp,
    placeholder: String,
    layoutDirection: LayoutDirection,
    errorText: String?,
    trailingIcon: @Composable () -> Unit,
) {
    // The column stacks the error line under the field, both at full width.
    Column(Modifier.fillMaxWidth()) {
        // The direction applies to the field alone: with Rtl, the text and trailing icon swap
        // sides, while the error line keeps the surrounding direction.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            // The caller's modifier comes first, then full width, the height bounds and the border
            // in shape; nothing fills or clips the inside.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.fillMaxWidth().heightIn(minHeight, maxHeight).border(BorderStroke(borderWidth, borderColor), shape),
                textStyle = TextStyle(color = textColor),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                decorationBox = { field ->
                    Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The weight gives the text all the width the icon leaves, which keeps the
                        // icon at the row's end.
                        Box(Modifier.weight(1f)) {
                            // The placeholder shows only while value is empty and sits under the
                            // field at the same start, so it vanishes with the first character.
                            if (value.isEmpty()) Text(placeholder, color = placeholderColor)
                            field()
                        }
                        trailingIcon()
                    }
                },
            )
        }
        // Null and empty both hide the line, and its colour stays fixed whatever colours the
        // caller passes.
        if (!errorText.isNullOrEmpty()) Text(errorText, color = AppTheme.statusColors.error)
    }
}

/** A selectable chip with an icon or a text. */
@Composable
fun ChipButton(
    modifier: Modifier = Modifier,
    icon: Painter?,
    text: String?,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The label and leading icon appear only when text or icon is non-null. Text also serves as
    // the icon's content description, which is null when text is null.
    FilterChip(
        selected = selected,
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        label = { if (text != null) Text(text) },
        leadingIcon = icon?.let { painter -> { Icon(painter, contentDescription = text) } },
    )
}
