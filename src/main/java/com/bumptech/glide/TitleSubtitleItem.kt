/*
 * Draws a list row with an optional leading icon, a title with an optional subtitle, and an
 * optional trailing slot, then a divider unless showDivider is false. The row's modifier is
 * remembered per modifier and onClick pair, so a new lambda instance on each recomposition
 * rebuilds it. The Row and the divider are emitted as two siblings into the caller's layout.
 */
package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui5.DividerComposables
import app.theme.LoopTheme
import theme.Spacing
import utils.AppUtils

@Composable
public fun TitleSubtitleItem(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    icon: ImageVector? = null,
    title: String,
    subtitle: String? = null,
    showDivider: Boolean = true,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Rebuilt when the modifier or onClick changes.
    val rowModifier = remember(modifier, onClick) {
        // Padding is added after clickableIfPresent, so anything it adds covers the padded area
        // inside the clipped shape.
        AppUtils.clickableIfPresent(
            modifier.wrapContentHeight()
                .defaultMinSize(minHeight = Spacing.itemMinHeight)
                .clip(Spacing.itemShape),
            onClick
        ).padding(Spacing.itemPadding)
    }
    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // The weight lets the icon and text take only the width the trailing content leaves, so
        // trailing stays at the end.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                // A null content description leaves the icon out of accessibility output.
                Icon(
                    icon,
                    null,
                    iconModifier.padding(end = Spacing.itemPadding),
                    LoopTheme.colors.content.secondary
                )
            }
            Column(modifier = Modifier) {
                androidx.compose.material.Text(
                    title,
                    color = LoopTheme.colors.text.primary,
                    style = LoopTheme.typography.listItem
                )
                // Null, empty and whitespace-only subtitles are all hidden.
                if (!subtitle.isNullOrBlank()) {
                    androidx.compose.material.Text(
                        subtitle,
                        color = LoopTheme.colors.text.secondary,
                        style = LoopTheme.typography.listItem
                    )
                }
            }
        }
        // Unweighted, the trailing content is measured before the weighted part, so it keeps its
        // full width.
        trailing?.invoke()
    }
    // The divider sits outside the row's padding and clip, spanning the caller's width.
    if (showDivider) {
        DividerComposables.ColoredBox()
    }
}
