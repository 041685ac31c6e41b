/*
 * Draws a chip-shaped row that holds a single-line text field, an optional leading icon and, in
 * its top-end corner, either a badge icon or a checked indicator. The outer box is taller than the
 * row by SpacingSmall, and the row sits at its bottom end, so the corner overlay rides over the
 * row's top edge. The editable flag drives the width caps, enabled and readOnly on the field, and
 * the nonEditable modifier. A tap anywhere on the row calls onClick, typing goes to onValueChange,
 * and the keyboard Done action goes to onDone.
 */
package app.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeTokens3
import app.ui.icons.ResourceIcon
import app.ui.modifiers.noRippleClickable
import app.ui.modifiers.nonEditable
import app.ui.selection.CheckedIndicator
import app.ui5.CompactTextField
import app.ui5.SelectableIcon

/**
 * The leading icon's width, which is also subtracted from the field's width cap when an icon is
 * shown.
 */
val IconSize = 20.dp
val BadgeIconSize = 18.dp
/**
 * Height of the visible row. The outer box adds SpacingSmall on top of this for the corner
 * overlay.
 */
val RowHeight = 34.dp
val MinWidth = 40.dp
val SmallGap = 4.5.dp
val Gap = 9.dp
val DefaultTextPadding = ThemeTokens3.TextPadding

/**
 * The text is both the field's value and its placeholder, so the caller owns it. maxWidth caps the
 * width only while the row is editable. A non-null badgeIcon replaces the checked indicator, so
 * checked is ignored in that case.
 */
@Composable
fun ActionRow(
    modifier: Modifier = Modifier,
    maxWidth: Dp = Dp.Unspecified,
    text: String = "",
    horizontalPadding: Dp = DefaultTextPadding,
    endPadding: Dp = ThemeTokens3.SpacingMedium,
    minWidth: Dp = MinWidth,
    shape: Shape = ThemeTokens3.ChipShape,
    icon: Painter? = null,
    iconColor: Color = AppTheme.colors.chip.icon,
    textColor: Color = AppTheme.colors.text.primary,
    textStyle: TextStyle = AppTheme.typography.labelMedium,
    selected: Boolean = false,
    badgeIcon: Int? = null,
    checked: Boolean = false,
    editable: Boolean = true,
    onValueChange: ((String) -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val borderColor = AppTheme.colors.chip.border
    val selectedBackground = AppTheme.palette.accent
    val background = AppTheme.colors.surface

    // The outer box is taller than the row so the badge can overlap its top edge.
    val boxModifier = remember(editable, maxWidth, modifier, minWidth) {
        // With max set to Dp.Unspecified, widthIn sets no upper bound, so a non-editable row grows
        // to fit its text.
        modifier
            .widthIn(min = minWidth, max = if (editable) maxWidth else Dp.Unspecified)
            .height(RowHeight + ThemeTokens3.SpacingSmall)
    }
    // A selected row is filled with the accent colour and has no border. An unselected row gets
    // the surface colour and a 1.dp border. The clickable is applied after clip, so the tap area
    // follows the shape.
    val rowModifier = remember(selected, onClick, selectedBackground, background, borderColor, shape, endPadding) {
        Modifier
            .height(RowHeight)
            .padding(end = endPadding)
            .background(if (selected) selectedBackground else background, shape)
            .then(if (!selected) Modifier.border(1.dp, borderColor, shape) else Modifier)
            .clip(shape)
            .noRippleClickable(onClick)
    }
    // Leaves room for the leading icon and the horizontal padding when an icon is shown.
    val fieldWidthModifier = remember(editable, icon, maxWidth, horizontalPadding) {
        Modifier.widthIn(
            max = if (!editable) {
                Dp.Unspecified
            } else if (icon != null) {
                // For example, with maxWidth 200.dp and horizontalPadding 8.dp, the cap is 200 −
                // 20 − 16 = 164.dp, minus SpacingSmall.
                maxWidth - IconSize - horizontalPadding * 2 - ThemeTokens3.SpacingSmall
            } else {
                maxWidth
            }
        )
    }

    Box(modifier = boxModifier) {
        // Aligning the row to BottomEnd leaves the extra box height above it, where the corner
        // overlay is drawn.
        Row(
            modifier = rowModifier.align(Alignment.BottomEnd),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val fieldModifier = remember(editable, fieldWidthModifier) {
                if (editable) fieldWidthModifier else fieldWidthModifier.nonEditable()
            }
            val fieldStyle = remember(selected, textColor, textStyle) {
                // A selected row forces white text so it stays readable on the accent fill,
                // whatever textColor is passed.
                textStyle.copy(color = if (selected) Color.White else textColor)
            }
            // Wraps the nullable onDone into the keyboard-action shape. When onDone is null,
            // pressing Done does nothing here.
            val keyboardDone: KeyboardActionScope.() -> Unit = remember(onDone) { { onDone?.invoke() } }
            // With no painter, the leading slot is null and the field shows no icon.
            val leadingIcon: (@Composable () -> Unit)? = icon?.let { { SelectableIcon(selected, iconColor, it) } }
            // When onValueChange is null, edits are dropped, and because the value is the caller's
            // text, the field keeps showing the same text.
            val valueChange: (String) -> Unit = remember(onValueChange) { { value: String -> onValueChange?.invoke(value) } }
            // Input is limited to 40 characters. The transparent background lets the row's own
            // fill and border show through, and enabled and readOnly both follow editable.
            CompactTextField(
                modifier = fieldModifier,
                value = text,
                placeholder = text,
                onValueChange = valueChange,
                maxLength = 40,
                singleLine = true,
                clearFocusOnDone = true,
                textStyle = fieldStyle,
                enabled = editable,
                readOnly = !editable,
                backgroundColor = Color.Transparent,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = keyboardDone),
                horizontalPadding = horizontalPadding,
                leadingIcon = leadingIcon,
            )
        }
        // The badge takes precedence over the checked indicator; only one of them is drawn in the
        // top-end corner.
        if (badgeIcon != null) {
            ResourceIcon(Modifier.align(Alignment.TopEnd), BadgeIconSize, badgeIcon, false)
        } else {
            // Remembered without keys because the alignment inside this Box never changes.
            val indicatorModifier = remember { Modifier.align(Alignment.TopEnd) }
            CheckedIndicator(indicatorModifier, checked, content = CheckMarkContent)
        }
    }
}
