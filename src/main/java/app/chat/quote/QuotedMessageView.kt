/*
 * Builds the quoted-message bubble shown inside a reply: a row holding a weighted column for the
 * quote and a fixed-size avatar after it, wrapped in a Box so that optional overlay content can be
 * drawn on top. The column picks one of three renderings. A message that reports isDeleted gets
 * the task section, one that reports isDeletedQuote gets a fallback, and any other gets the
 * preview text with the sender name through QuotedText. The preview string is computed once per
 * message and name map and kept across recompositions.
 */
package app.chat.quote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.channel.MessageMetadata
import app.collections.LooperNameMap
import app.media2.getMessagePreview
import app.messages.isDeleted
import app.messages.isDeletedQuote
import app.model2.MessageType
import app.theme.CurrentTheme
import app.theme.ThemeTokens
import ws.loops.common.model.Message

/**
 * This is the side length of the square area given to the avatar. The clip shape decides whether
 * the avatar appears round.
 */
val QuotedBubbleAvatarSize = 48.dp

@Composable
internal fun QuotedMessageBubble(
    modifier: Modifier = Modifier,
    avatarSpacing: Dp = ThemeTokens.dp0,
    isFromUser: Boolean = false,
    quotedMessage: Message,
    conversationMetadata: MessageMetadata?,
    participantName: String?,
    userColor: String?,
    theme: Color?,
    knownLoopersNameMap: LooperNameMap,
    quotedTextMaxLines: Int = 3,
    content: (@Composable BoxScope.() -> Unit)? = null
) {
    val context = LocalContext.current
    val isDeleted = quotedMessage.isDeleted()
    val isDeletedQuote = quotedMessage.isDeletedQuote()
    // Keyed on the message and the name map, so the preview is rebuilt only when either one
    // changes.
    val messageText = remember(quotedMessage, knownLoopersNameMap) {
        quotedMessage.getMessagePreview(context, knownLoopersNameMap, false)
    }
    // The bubble is always laid out left to right; isFromUser picks the side.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box {
            Row(
                modifier = modifier,
                horizontalArrangement = if (isFromUser) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = remember(avatarSpacing) {
                        // Weight 1 lets the column take all the width the avatar leaves free.
                        // Keying remember on avatarSpacing reuses this chain until the spacing
                        // changes.
                        Modifier
                            .padding(start = avatarSpacing, top = ThemeTokens.dp4, end = avatarSpacing)
                            .weight(1F)
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isDeleted is checked before isDeletedQuote, so a message for which both hold
                    // takes this first branch.
                    if (isDeleted) {
                        QuotedMessageSection(quotedMessage = quotedMessage, knownLoopersNameMap = knownLoopersNameMap)
                    } else if (isDeletedQuote) {
                        QuotedFallback(quotedMessage)
                    } else {
                        val textModifier = remember { Modifier.fillMaxWidth() }
                        val textStyle = CurrentTheme.typography().body
                        // This is the same rule QuotedText applies. Text quotes get
                        // quotedTextMaxLines (3 by default), and every other type gets one line.
                        val maxLines = remember(quotedMessage.type) {
                            when (quotedMessage.type) {
                                MessageType.Text -> quotedTextMaxLines
                                else -> 1
                            }
                        }
                        QuotedText(
                            modifier = textModifier,
                            name = participantName,
                            userColor = userColor,
                            theme = theme,
                            quotedMessage = quotedMessage,
                            text = messageText,
                            textStyle = textStyle,
                            maxLines = maxLines
                        )
                    }
                }
                // Keyed on the whole message. Contact quotes are clipped to a circle, and all
                // other types use the theme's avatar shape.
                val avatarModifier = remember(quotedMessage) {
                    val avatarShape = when (quotedMessage.type) {
                        MessageType.Contact -> CircleShape
                        else -> ThemeTokens.avatarShape
                    }
                    Modifier
                        .padding(start = ThemeTokens.dp4)
                        .size(QuotedBubbleAvatarSize)
                        .clip(avatarShape)
                }
                com.bumptech.glide.z(avatarModifier, quotedMessage, conversationMetadata)
            }
            // The overlay content runs in the Box scope after the row, so it is drawn above the
            // row and can align itself with BoxScope modifiers.
            content?.invoke(this)
        }
    }
}
