/*
 * Draws one template list row. A padded drag-handle icon sits on the left, then a flexible column
 * with the item's title over its detail caption, then a trailing placeholder. The highlighted flag
 * only changes the title colour.
 */
package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui5.SpacerSizes
import core.LoopShapes
import app.theme.LoopTheme
import app.tasks.ui.TemplateItem
import widgets.SpacerPlaceholder
import ws.loops.app.R

/**
 * Applied on every side of the drag-handle box, so the handle takes 40dp of clearance each way.
 */
val DefaultPadding = 40.dp

@Composable
fun ListItem(modifier: Modifier = Modifier, listItem: TemplateItem, highlighted: Boolean = true) {
    Row(
        modifier =
        modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before background in the modifier chain, so the rounded background covers
        // only the inner area around the icon, not the padding.
        Box(
            modifier = Modifier.padding(DefaultPadding).background(
                LoopTheme.loopColors.surface.container, LoopShapes.IconBackground), contentAlignment = Alignment.CenterStart
        ) {
            // A null contentDescription marks the handle as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.drag_handle), contentDescription = null,
                tint = LoopTheme.loopColors.content.secondary
            )
        }
        SpacerSizes.SpacerEndPadding()
        // weight(1f) gives this column all the width left over, so long text is ellipsized instead
        // of pushing the trailing placeholder off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = listItem.info.title,
                color = if (highlighted) LoopTheme.loopColors.content.primary else LoopTheme.loopColors.content.muted,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LoopTheme.loopTypography.title
            )
            SpacerSizes.SpacerVerticalGapPadding()
            // listItem.detail is passed as the format argument to the string resource with this
            // raw id.
            Text(
                text = stringResource(2131887503, listItem.detail),
                color = LoopTheme.loopColors.content.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LoopTheme.loopTypography.caption
            )
        }
        // Because the column takes the spare width, this placeholder stays at the row's end.
        SpacerPlaceholder()
    }
}
