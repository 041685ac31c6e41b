/*
 * Defines shared chip dimensions and a composable that draws a chip whose content is a single-line
 * text field. The outer Box is taller than the chip by badgeOffset, and the chip row gets end
 * padding of that same amount, leaving room for the element aligned in the box. Modifiers and the
 * text style are built in remember blocks keyed on their inputs, so they are rebuilt only when
 * those inputs change. A non-null count shows a CountBadge; otherwise Reveal gets showIndicator
 * and a small filled circle.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeTokens3
import modifiers.clickableArea
import modifiers.nonEditable
import visibility.Reveal
import widgets.CountBadge

/**
 * Chip uses minHeight as the chip's height, iconSize as the box's minimum width, horizontalPadding
 * in the text width cap, spacing as the indicator's diameter and verticalPadding as a CountBadge
 * argument.
 */
val horizontalPadding: Dp = 16.dp
val verticalPadding: Dp = 18.dp
val minHeight: Dp = 34.dp
val iconSize: Dp = 40.dp
val borderWidth: Dp = 4.5.dp
val spacing: Dp = 9.dp
val defaultRadius = ThemeTokens3.dp12

/**
 * A chip holding a single-line text field, with an optional leading icon and
 * either a count badge or an indicator.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    maxWidth: Dp = Dp.Unspecified,
    label: String = "",
    iconPadding: Dp = defaultRadius,
    shape: Shape = ThemeTokens3.cornerShapeLarge,
    icon: d1.f_2? = null,
    iconTint: Color = AppTheme.colors.chip.icon,
    textColor: Color = AppTheme.colors.text.primary,
    textStyle: TextStyle = AppTheme.typography.chip,
    selected: Boolean = false,
    count: Int? = null,
    showIndicator: Boolean = false,
    indicatorColor: Color = AppTheme.accents.primary,
    editable: Boolean = true,
    onValueChange: ((String) -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    // Read outside remember so they can act as keys, and a theme change then rebuilds
    // chipModifier.
    val borderColor = AppTheme.colors.chip.border
    val selectedColor = AppTheme.accents.primary

    // Extra height here and end padding on the chip leave room for the badge
    val boxModifier = remember(modifier, maxWidth, editable) {
        // A non-editable chip drops the maxWidth cap and can grow to fit its label.
        modifier
            .widthIn(min = iconSize, max = if (!editable) Dp.Unspecified else maxWidth)
            .height(minHeight + ThemeTokens3.badgeOffset)
    }
    // An unselected chip gets Color.h with a 1dp border, and a selected chip is filled with
    // selectedColor and has no border. Because clip comes before clickableArea, anything that
    // modifier draws is bounded by the shape.
    val chipModifier = remember(selected, onClick, borderColor, selectedColor, shape) {
        Modifier
            .height(minHeight)
            .padding(end = ThemeTokens3.badgeOffset)
            .background(if (!selected) Color.h else selectedColor, shape)
            .then(if (!selected) Modifier.border(1.dp, borderColor, shape) else Modifier)
            .clip(shape)
            .clickableArea(onClick)
    }
    // With an icon, the text gets the width left after the icon and its padding
    val textModifier = remember(editable, icon, maxWidth, iconPadding) {
        Modifier.widthIn(
            max = if (!editable) {
                Dp.Unspecified
            } else if (icon != null) {
                // With maxWidth 200.dp, iconPadding 12.dp and badgeOffset 8.dp, the cap is 200 -
                // 16 - 24 - 8 = 152dp.
                maxWidth - horizontalPadding - iconPadding * 2 - ThemeTokens3.badgeOffset
            } else {
                maxWidth
            }
        )
    }

    Box(boxModifier) {
        Row(
            chipModifier.align(Alignment.i),
            horizontalArrangement = Arrangement.e,
            verticalAlignment = Alignment.w
        ) {
            // A non-editable field keeps the width rule and adds nonEditable on top.
            val fieldModifier = remember(editable, textModifier) {
                when (editable) {
                    true -> textModifier
                    false -> textModifier.nonEditable()
                }
            }
            // A selected chip uses Color.d for its text, the same color the icon gets below, so
            // the text and icon match on the filled background.
            val fieldStyle = remember(selected, textColor, textStyle) {
                textStyle.copy(
                    color = when (selected) {
                        true -> Color.d
                        false -> textColor
                    }
                )
            }
            // enabled and readOnly both follow editable. The remembered wrappers call the nullable
            // callbacks through ?.invoke, so a null callback does nothing, and each wrapper is
            // rebuilt only when its callback changes.
            ChipTextField(
                modifier = fieldModifier,
                value = label,
                textStyle = fieldStyle,
                enabled = editable,
                readOnly = !editable,
                backgroundColor = Color.h,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(onDone) { { onDone?.invoke() } }
                ),
                leadingIcon = if (icon == null) null else {
                    {
                        // A null content description marks the icon as decorative for
                        // accessibility.
                        Icon(icon, null, tint = if (selected) Color.d else iconTint)
                    }
                },
                onValueChange = remember(onValueChange) { { value: String -> onValueChange?.invoke(value) } },
                singleLine = true,
                contentPadding = iconPadding
            )
        }
        // A non-null count, zero included, shows the badge, and showIndicator is then ignored.
        if (count != null) {
            CountBadge(Modifier.align(Alignment.c), verticalPadding, count, false)
        } else {
            // The aligned modifier is remembered without keys because its alignment never changes.
            Reveal(remember { Modifier.align(Alignment.c) }, showIndicator) {
                Box(Modifier.size(spacing).background(indicatorColor, CircleShape))
            }
        }
    }
}
