/*
 * Wraps BasicTextField in a decoration row that draws the optional border, the fill and the
 * padding around the input, with the trailing content after it. The caller owns the text: each
 * edit is trimmed and handed to onValueChange, and the field shows only the value passed back in.
 * Height stays between minHeight and maxHeight, and text and cursor colors come from AppTheme.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.theme.Dimens

/**
 * A title's text field on its filled shape, bordered in [borderColor] (none when null), with [trailingContent] at its end.
 * Typing past [maxLength] characters is cut to them.
 */
@Composable
fun TitleTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int,
    minHeight: Dp,
    maxHeight: Dp,
    singleLine: Boolean,
    readOnly: Boolean,
    shape: Shape,
    containerColor: Color,
    borderColor: Color?,
    verticalPadding: Dp,
    trailingContent: @Composable () -> Unit = {},
) {
    // Plain Modifier adds nothing, so a null borderColor leaves the fill unbordered.
    val outline = if (borderColor == null) Modifier else Modifier.border(Dimens.borderWidth, borderColor, shape)
    // For example, with maxLength 5, pasting "abcdefg" reports "abcde". A maxLength of 0 clears
    // every edit, and a negative maxLength makes take throw.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier.heightIn(minHeight, maxHeight),
        readOnly = readOnly,
        singleLine = singleLine,
        textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.text.primary),
        cursorBrush = SolidColor(AppTheme.colors.accent),
        decorationBox = { field ->
            Row(
                Modifier.then(outline).background(containerColor, shape).padding(horizontal = Dimens.contentPadding, vertical = verticalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the input the width left after the trailing content, which
                // keeps that content at the end.
                Box(Modifier.weight(1f)) { field() }
                trailingContent()
            }
        },
    )
}
