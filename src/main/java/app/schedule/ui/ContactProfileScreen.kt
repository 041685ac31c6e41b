/*
 * Draws one clickable row that opens a chat with a contact. On the left is an avatar built from
 * the contact's image URL. On the right is a column with a chat label naming the contact's first
 * name above a regular-meeting label. The whole row shares the single onCreateChatClick handler.
 * The avatar model and the first name are cached with remember, so they are rebuilt only when
 * their keys change.
 */
package app.schedule.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.EmojiRow
import app.media2.ChannelCoverModel
import model.Contact
import app.model2.ImageContent
import theme.Palette
import theme.ThemeModifiers
import theme.ThemeTokens
import ws.loops.app.R
import kotlin.text.split

object ContactProfileScreen {

    /**
     * The fixed avatar height, exposed on the object so other code can read the same value.
     */
    val ButtonHeight = 48.dp

    @Composable
    fun ProfileContent(
        modifier: Modifier = Modifier,
        profile: Contact,
        userName: String,
        onCreateChatClick: () -> Unit
    ) {

        // clickable is chained onto the caller's modifier, so a tap anywhere on the row, avatar or
        // text, calls onCreateChatClick.
        Row(
            modifier = modifier.clickable(
                onClick = { onCreateChatClick() }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is null when the contact has no image URL. It is keyed on the URL, so a new
            // cover model is made only when the URL changes.
            val avatarCover = remember(profile.profileImageUrl) {
                profile.profileImageUrl?.let { url ->
                    ChannelCoverModel(
                        ImageContent(
                            url = url
                        )
                    )
                }
            }
            // With no cover, the avatar falls back to a square shape and uses userName as its
            // title text.
            EmojiRow(
                height = ButtonHeight,
                contentScale = ContentScale.Crop,
                coverModel = avatarCover,
                enabled = true,
                useSquareShapeIfNoCover = avatarCover == null,
                titleText = userName
            )
            Column(
                modifier = ThemeModifiers.textColumn,
                verticalArrangement = Arrangement.Center
            ) {
                // Takes the text before the first space, so "Sam Lee" gives "Sam". An empty
                // userName gives an empty string, because split always returns at least one
                // element.
                val firstName = remember(profile.userId, userName) { userName.split(" ").first() }
                Text(
                    text = stringResource(R.string.channel_chat_button, firstName),
                    color = Palette.titleColor,
                    style = ThemeTokens.typography.title,
                )
                Text(
                    text = stringResource(R.string.schedule_regular_meeting_button),
                    color = ThemeTokens.colors.text.secondary,
                    style = ThemeTokens.textStyles.body,
                )
            }
        }
    }
}
