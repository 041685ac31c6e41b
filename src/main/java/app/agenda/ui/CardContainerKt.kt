/*
 * Draws a full-width rounded card of fixed height that holds caller content and, optionally, a
 * close icon in its top-end corner. CardContainer remembers the card's modifier chain for as long
 * as its inputs stay the same. When the icon is shown, it adds extra vertical padding to that
 * chain. Content and icon share one Box, so the icon is drawn over the content.
 */
package app.agenda.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeTokens3
import app.ui.helpers.ComposeHelpers

val defaultPadding = 16.dp

val cardHeight = 180.dp

@Composable
fun CardContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.surface,
    contentAlignment: Alignment = Alignment.Center,
    contentPadding: PaddingValues,
    showClose: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val surfaceColor = AppTheme.colors.surface
    val borderColor = AppTheme.colors.border
    val cardModifier = remember(modifier, surfaceColor, backgroundColor, borderColor, contentPadding) {
        // Order matters here. The outer padding comes before the size, so the 180 dp height is
        // measured inside the theme margins. The surface is painted under backgroundColor, so a
        // translucent background still sits on the surface. contentPadding comes last, so it
        // insets the content and not the border.
        modifier
            .padding(
                start = ThemeTokens3.horizontalPadding,
                top = ThemeTokens3.verticalPadding,
                end = ThemeTokens3.horizontalPadding
            )
            .fillMaxWidth()
            .height(cardHeight)
            .background(surfaceColor, ThemeTokens3.cardShape)
            .background(backgroundColor, ThemeTokens3.cardShape)
            .clip(ThemeTokens3.cardShape)
            .border(1.dp, borderColor, ThemeTokens3.cardShape)
            .padding(contentPadding)
    }
    // Extra vertical room for the close button when it is shown
    val boxModifier = remember(cardModifier, onClick) {
        // The condition matches the one that draws the icon below, so cards without a close icon
        // keep their full inner height.
        cardModifier.then(
            if (onClick != null && showClose) Modifier.padding(vertical = ThemeTokens3.verticalPadding) else Modifier
        )
    }
    Box(modifier = boxModifier, contentAlignment = contentAlignment) {
        content()
        if (showClose && onClick != null) {
            // The icon is a 16 dp touch target aligned TopEnd inside the padded box. Clipping
            // before clickable keeps the press ripple inside closeIconShape.
            val closeModifier = remember(onClick) {
                Modifier
                    .align(Alignment.TopEnd)
                    .size(defaultPadding)
                    .clip(ThemeTokens3.closeIconShape)
                    .clickable(onClick = onClick)
            }
            Icon(
                ComposeHelpers.closeIcon,
                contentDescription = null,
                modifier = closeModifier,
                tint = AppTheme.colors.content.primary
            )
        }
    }
}
