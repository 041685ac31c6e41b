package app.ui5

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** The small gap between a dialog's parts (SpacerSizes' 8 dp spacer). */
@Composable
fun SmallSpacer() = SpacerSizes.SpacerEndPadding()

/** The medium gap between a dialog's parts (SpacerSizes' 16 dp spacer). */
@Composable
fun MediumSpacer() = SpacerSizes.SpacerVerticalPadding()

/**
 * A text field of the app's dialogs and forms: [value] in a [shape] of [containerColor] with a [borderColor] outline,
 * between [minHeight] and [maxHeight] tall, the text placed by [verticalAlignment] inside [contentPadding].
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = Dp.Unspecified,
    maxHeight: Dp = Dp.Unspecified,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    shape: Shape,
    containerColor: Color,
    borderColor: Color,
    contentPadding: Dp = 0.dp,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(minHeight, maxHeight)
            .background(containerColor, shape)
            .border(1.dp, borderColor, shape),
        textStyle = TextStyle(color = AppTheme.colors.text.primary),
        decorationBox = { field ->
            Box(Modifier.padding(PaddingValues(contentPadding)), contentAlignment = if (verticalAlignment == Alignment.CenterVertically) Alignment.CenterStart else Alignment.TopStart) {
                field()
            }
        },
    )
}
