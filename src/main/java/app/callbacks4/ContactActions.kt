/*
 * Lays out a centered contact header: a 200 by 200 cover image, a one-line title, an optional
 * one-line subtitle, and a row of three action icons spread evenly. Each nullable callback is
 * handed to clickableIfPresent for its icon. For the call and profile icons, whether the callback
 * is null also picks the tint. kind only changes which profile icon is drawn.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.channels.DisplayChannel
import app.media2.ChannelCoverModel
import app.model2.ChannelType
import app.modifiers.clickableIfPresent
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui5.EmojiBlock
import app.ui5.IconSpacer

@Composable
fun ContactActions(showPlaceholder: Boolean,
                   title: String,
                   subtitle: String?,
                   image: ChannelCoverModel?,
                   imageOptions: DisplayChannel,
                   enabled: Boolean,
                   onChatClick: (() -> Unit)?,
                   onCallClick: (() -> Unit)?,
                   onPersonClick: (() -> Unit)?,
                   kind: ChannelType?) {
    // Outer padding for the whole column, so every child below sits inside it.
    val SpacerLight = Modifier.padding(ThemeTokens3.dp32)
    Column(modifier = SpacerLight) {
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // isCoverBuilt is true exactly when image is null, and the notebook resource is always
            // passed as the fallback icon. enabled goes in as colorFilter and imageOptions as the
            // shape.
            EmojiBlock(
                width = ThemeTokens3.dp200,
                height = ThemeTokens3.dp200,
                coverUri = image,
                shape = imageOptions,
                colorFilter = enabled,
                isCoverBuilt = image == null,
                contentDescription = title,
                coverIconRes = R.drawable.ic_notebook_24dp
            )
        }
        // With showPlaceholder set, the localized contact string replaces the title here, but the
        // cover's contentDescription above still uses title. Long text is cut to one line with an
        // ellipsis.
        Text(text = if (showPlaceholder) stringResource(id = R.string.contact) else title,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = ThemeTokens3.dp16, bottom = ThemeTokens3.dp8),
            color = ThemeTokens2.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens2.textStyles.title)
        // A null subtitle drops this line entirely rather than drawing empty text, so the action
        // row moves up.
        if (subtitle != null) {
            Text(text = subtitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = ThemeTokens2.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens2.typography.bodyMedium)
        }
        // SpaceEvenly spreads the three icons and two spacers across the full width. The top
        // padding separates the row from the text above.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = ThemeTokens3.dp16,
                top = ThemeTokens3.dp16,
                end = ThemeTokens3.dp16),
            horizontalArrangement = Arrangement.SpaceEvenly) {
            // Unlike the other two icons, this tint is the brand primary whatever onChatClick is.
            Icon(imageVector = Icons.Filled.ChatBubble,
                contentDescription = stringResource(id = R.string.message),
                modifier = Modifier
                    .size(ThemeTokens3.dp24Alt)
                    .clickableIfPresent(onChatClick),
                tint = ThemeTokens2.brandColors.primary)
            IconSpacer()
            // For example, a null onCallClick gives the outline color and a non-null one gives
            // brand primary. The same callback goes to clickableIfPresent.
            Icon(imageVector = Icons.Filled.Phone,
                contentDescription = stringResource(id = R.string.call),
                modifier = Modifier
                    .size(ThemeTokens3.dp24Alt)
                    .clickableIfPresent(onCallClick),
                tint = if (onCallClick != null) ThemeTokens2.brandColors.primary else ThemeTokens2.colorScheme.outline)
            IconSpacer()
            // Loop channels show an info icon instead of the person icon.
            Icon(imageVector = if (kind == ChannelType.LOOP) Icons.Filled.Info else Icons.Filled.Person,
                contentDescription = stringResource(id = R.string.profile),
                modifier = Modifier
                    .size(ThemeTokens3.dp24Alt)
                    .clickableIfPresent(onPersonClick),
                tint = if (onPersonClick != null) ThemeTokens2.brandColors.primary else ThemeTokens2.colorScheme.outline)
        }
    }
}
