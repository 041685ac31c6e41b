/*
 * Builds a themed text input: TextFieldWithHint holds the editing value and cursor in remembered
 * state, wraps the field in a background, optional border and padding, and passes the state to
 * TextFieldContent2 under a layout direction that can be overridden. truncateText enforces
 * maxLength, both on the first value and wherever TextFieldContent2 calls it. ClickableIcon is a
 * tappable icon that always draws cancelIcon.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.icons.cancelIcon
import app.theme.ThemeTokens3
import app.theme.getColors
import app.theme.getElevationTokens
import app.theme.getPalette
import T0.b_2

val defaultSpacing = 12f

@Composable
fun ClickableIcon(
    modifier: Modifier = Modifier,
    tint: Color = getColors().text.secondary,
    onClick: () -> Unit
) {
    // The click handler is chained after the modifier built from the caller's modifier and
    // ThemeTokens3.iconDimension, so it applies on top of that sizing. No content description is
    // set, so screen readers get no label for the icon.
    Icon(
        imageVector = cancelIcon(),
        contentDescription = null,
        modifier = d_2.p(modifier, ThemeTokens3.iconDimension)
            .clickable(onClick = onClick),
        tint = tint
    )
}

@Composable
fun TextFieldWithHint(
    modifier: Modifier = Modifier,
    hint: String = "",
    leadingIcon: Modifier = Modifier,
    text: String,
    textColor: Color = getColors().text.primary,
    onTextChanged: (String) -> Unit,
    maxLength: Int = Int.MAX_VALUE,
    minHeight: Dp = Dp.Unspecified,
    lineHeight: Dp = Dp.Unspecified,
    enabled: Boolean = false,
    readOnly: Boolean = false,
    textDirection: TextDirection = TextDirection.Content,
    textStyle: TextStyle = getElevationTokens().body.copy(color = textColor, textDirection = textDirection),
    alignment: Alignment = b_2.w,
    singleLine: Boolean = false,
    editable: Boolean = true,
    shape: Shape = RectangleShape,
    backgroundColor: Color = getColors().surface,
    brush: Color? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    config: KeyboardActions = KeyboardActions.Default,
    horizontalPadding: Dp = ThemeTokens3.fieldPadding,
    label: String = "",
    counter: Int? = null,
    hintColor: Color = getColors().text.secondary,
    indicatorColors: Brush = SolidColor(textColor),
    layoutDirection: LayoutDirection? = null,
    suffix: String? = null,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null
) {
    val context = LocalContext.current
    // The cursor starts collapsed at the end of the initial text. This state is remembered without
    // keys, so it keeps its value across recompositions and is shared with TextFieldContent2.
    val textRangeState = remember { mutableStateOf(TextRange(text.length, text.length)) }
    // This value is keyed only on hint. A new text from the caller does not rebuild it unless hint
    // changes too. An initial text longer than maxLength is shortened here before it is first
    // shown.
    val textFieldValueState = remember(hint) {
        mutableStateOf(truncateText(TextFieldValue(text = text, selection = textRangeState.value), maxLength))
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The modifier is rebuilt only when one of these four inputs changes. The 1.dp border is
        // added only when brush is non-null. Padding comes after the background, so the background
        // also fills the padded area.
        val mergedModifier = remember(backgroundColor, shape, brush, horizontalPadding) {
            val background = Modifier.background(backgroundColor, shape)
            (if (brush != null) background.border(1.dp, brush, shape) else background)
                .padding(horizontal = horizontalPadding)
        }
        // A null layoutDirection means the field inherits the direction already in effect.
        val layoutDir = layoutDirection ?: LocalLayoutDirection.current

        // The override applies only to the field content; the suffix below is outside the provider
        // and keeps the outer direction.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDir) {
            TextFieldContent2(
                mergedModifier,
                leadingContent,
                editable,
                text,
                trailingContent,
                minHeight,
                lineHeight,
                singleLine,
                readOnly,
                textFieldValueState,
                maxLength,
                onTextChanged,
                context,
                textStyle,
                keyboardOptions,
                config,
                enabled,
                indicatorColors,
                onClick,
                hintColor,
                leadingIcon,
                alignment,
                textRangeState,
                counter,
                label
            )
        }

        // The suffix is a caption-styled line under the field, drawn only when non-null.
        if (suffix != null) {
            Text(
                text = suffix,
                modifier = Modifier.align(Alignment.Start),
                color = getPalette().outline,
                style = getElevationTokens().caption
            )
        }
    }
}

// Removes the characters just before the cursor so that the text fits in maxLength;
// if the cursor is too close to the start, keeps only the first maxLength characters.
fun truncateText(value: TextFieldValue, maxLength: Int): TextFieldValue {
    // The excess is how many characters are over the limit. The default Int.MAX_VALUE gives a
    // negative excess, so the value is returned unchanged.
    val excess = value.text.length - maxLength
    return if (excess > 0) {
        // Only selection.end is used, so a selected range collapses to a single cursor after
        // truncation.
        val cursor = value.selection.end
        val start = cursor - excess
        val current = value.text
        // Example: text "abcdef", maxLength 4, cursor 5 gives excess 2 and start 3. The result
        // keeps "abc" plus "f", giving "abcf", with the cursor at 3.
        if (start >= 0) {
            val startStr = current.substring(0, start)
            val endStr = current.substring(cursor, current.length)
            value.copy(text = "$startStr$endStr", selection = TextRange(start, start))
        } else {
            // Example: text "abcdef", maxLength 4, cursor 1 gives start -1. The result is "abcd"
            // with the cursor at 4.
            value.copy(text = current.take(maxLength), selection = TextRange(maxLength, maxLength))
        }
    } else {
        // Text within the limit returns the same instance, with its selection untouched.
        value
    }
}
