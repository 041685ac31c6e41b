/*
 * Lays out an empty-state block with the title, subtitle and a compact action button in a column
 * on the left and a fixed-size image on the right. The column takes whatever width the image
 * leaves.
 */
package app.agenda.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeTokens
import app.ui.AppButton
import app.ui.SpacerEndPadding
import app.ui.SpacerVerticalPadding

/**
 * Row with a title, a subtitle and an action button, followed by an icon.
 */
@Composable
fun EmptyState(
    title: String,
    subtitle: String,
    icon: Int,
    actionText: String,
    onClick: () -> Unit
) {
    // This modifier has no inputs, so it is remembered once and reused across recompositions.
    Row(
        modifier = remember {
            Modifier
                .fillMaxWidth()
                .padding(ThemeTokens.dp8)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the column fill the space beside the image, and the end padding keeps
        // the text off the image.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = ThemeTokens.itemSpacing),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.label
            )
            // The spacers separate the title from the subtitle and the subtitle from the button.
            SpacerEndPadding()
            Text(
                text = subtitle,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
            SpacerVerticalPadding()
            // The button calls onClick directly with no extra handling.
            AppButton(
                text = actionText,
                textStyle = AppTheme.typography.label,
                compact = true,
                onClick = onClick
            )
        }
        // The image has no content description, so accessibility services skip it. Its side is
        // ContentPadding in both directions, and the modifier is remembered once.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = remember { Modifier.size(ContentPadding) }
        )
    }
}

/**
 * The empty-state image uses this as its width and height.
 */
val ContentPadding = 108.dp
