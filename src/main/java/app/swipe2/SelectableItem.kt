package app.swipe2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.icons.checkIcon
import app.theme.LoopTheme
import app.theme.ThemeTokens3
import app.ui.util.clickableCustom

// Modifier of the check mark shown inside a filled box
val contentModifier = ThemeTokens3.selectionIconModifier
    .size(ThemeTokens3.selectionBoxSize)
    .padding(ThemeTokens3.selectionBorderWidth)

/**
 * Draws a selection box at the given offsets inside the selection area. Only a filled box shows a
 * check mark, and a null onClick is passed to clickableCustom as given.
 */
@Composable
fun SelectableItem(
    modifier: Modifier = Modifier,
    offsetY: Dp = ThemeTokens3.selectionOffsetY,
    offsetX: Dp = ThemeTokens3.selectionOffsetX,
    filled: Boolean = false,
    fillColor: Color = LoopTheme.colors.fill.primary,
    borderColor: Color = LoopTheme.colors.border.primary,
    onClick: (() -> Unit)? = null
) {
    // Places the box at the given offsets inside the selection area; recomputed when they change
    val boxModifier = remember(offsetX, offsetY) {
        // The end and bottom padding take up the rest of the area beside the box. For example, with
        // a 24dp area, an 18dp box and offsetX 4dp, start is 4dp and end is 2dp.
        Modifier
            .size(ThemeTokens3.selectionAreaSize)
            .padding(
                start = offsetX,
                top = offsetY,
                end = ThemeTokens3.selectionAreaSize - ThemeTokens3.selectionBoxSize - offsetX,
                bottom = ThemeTokens3.selectionAreaSize - ThemeTokens3.selectionBoxSize - offsetY
            )
    }

    // Filled boxes get a background, empty ones only a border
    val styledModifier = remember(filled, fillColor, borderColor, boxModifier) {
        if (filled) {
            boxModifier.background(fillColor, ThemeTokens3.selectionShape)
        } else {
            boxModifier.border(ThemeTokens3.selectionBorderWidth, borderColor, ThemeTokens3.selectionShape)
        }
    }

    // The outer box takes the caller's modifier and the click. The inner box carries only the fill
    // or border.
    Box(
        modifier = modifier.clickableCustom(onClick),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = styledModifier,
            contentAlignment = Alignment.Center
        ) {
            // The check is tinted white so it stands out on the fill color.
            if (filled) {
                Icon(
                    imageVector = checkIcon,
                    contentDescription = stringResource(id = 2131886291),
                    modifier = contentModifier,
                    tint = Color.White
                )
            }
        }
    }
}
