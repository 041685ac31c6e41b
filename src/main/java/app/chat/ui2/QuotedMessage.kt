/*
 * Renders a quoted message as a column whose look depends on the message kind. Announcement or
 * edited messages, as MessageKinds reports them, get the styled variant: a column with a drawn
 * backdrop that can take a click handler, the sender's name, an optional capitalized status label
 * and an accent bar on the body. Every other message gets plain theme modifiers and only the body.
 * Reply state is resolved once per message and hides the status label once the message counts as
 * replied. Derived modifiers and drawers are remembered, so they are rebuilt only when their keys
 * change.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.util.ComposeUtils
import app.ui.drawing.QuoteBackgroundDrawer
import app.sync.TodoMessageClassifier
import app.channel.MessageMetadata
import app.model2.ReplyState
import app.collections.LooperNameMap
import app.messages.MessageKinds
import app.extensions.MessageExtensions
import app.labels.StatusLabels
import app.messagebody.QuotedMessageBody
import ws.loops.common.model.Message
import java.util.Locale

object QuotedMessage {
    /**
     * Built once for the object, shared by every call and used only for the sender-name row of the
     * styled variant.
     */
    val paddingModifier = Modifier.padding(
        start = ThemeTokens3.indentStart,
        top = ThemeTokens3.paddingSmall,
        end = ThemeTokens3.trailingInset + ThemeTokens3.paddingSmall
    )

    @Composable
    fun QuotedMessageContent(
        quotedMessage: Message,
        senderName: String? = null,
        subtitle: String? = null,
        color: Color? = null,
        knownLoopersNameMap: LooperNameMap,
        metadata: MessageMetadata? = null,
        onClick: (() -> Unit)? = null
    ) {
        val context = LocalContext.current
        // Despite the name, this is true when the quoted message is an announcement or an edited
        // message. It is keyed on quotedMessage, so it is rechecked only when a different message
        // is passed. It picks the styled variant and, through showAccent, also turns on the accent
        // bar.
        val isOwn = remember(quotedMessage) {
            MessageKinds.isAnnouncement(quotedMessage) || MessageKinds.isEdited(quotedMessage)
        }
        val showAccent = isOwn
        val backgroundColor = ThemeTokens2.getColorScheme().backgrounds.quote
        // The styled variant sets the start, top, end and bottom insets separately; the plain one
        // uses paddingMedium on every side. The result becomes the body's modifier, not the
        // column's.
        val outerModifier = remember(isOwn) {
            if (isOwn) {
                Modifier.fillMaxWidth().padding(
                    start = ThemeTokens3.indentStart,
                    top = ThemeTokens3.paddingSmall,
                    end = ThemeTokens3.paddingSmall,
                    bottom = ThemeTokens3.paddingSmall
                )
            } else {
                Modifier.fillMaxWidth().padding(ThemeTokens3.paddingMedium)
            }
        }
        // The styled column is padded, gets a QuoteBackgroundDrawer backdrop in backgroundColor
        // with the optional color, is clipped to quoteShape and is then handed to
        // optionalClickable with onClick, which may be null. Because onClick is a key, passing a
        // new lambda on a recomposition rebuilds this modifier.
        val columnModifier = remember(isOwn, backgroundColor, color, onClick) {
            if (isOwn) {
                ComposeUtils.optionalClickable(
                    Modifier.padding(ThemeTokens3.paddingMedium)
                        .drawBehind(QuoteBackgroundDrawer(backgroundColor, color, 2))
                        .clip(ThemeTokens3.quoteShape),
                    onClick
                )
            } else {
                ThemeTokens3.plainQuoteModifier
            }
        }
        val isReplied = remember(quotedMessage) {
            val state = MessageExtensions.replyRequest(quotedMessage)?.state
                ?: TodoMessageClassifier.replyState(quotedMessage)
            state == ReplyState.Replied
        }
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (isOwn) {
                // A null senderName skips the name row, but the status label below can still
                // appear.
                if (senderName != null) {
                    NameWithSubtitle(
                        modifier = paddingModifier,
                        name = senderName,
                        color = color,
                        subtitle = subtitle,
                        maxLines = 2
                    )
                }
                if (!isReplied) {
                    // Announcement is tested first, so a message that is both an announcement and
                    // edited shows the reply-request label, not the task status. A missing reply
                    // request or task activity leaves status null, and then no label is drawn.
                    val status = if (MessageKinds.isAnnouncement(quotedMessage)) {
                        MessageExtensions.replyRequest(quotedMessage)?.state
                            ?.let { StatusLabels.replyStateLabel(it, context) }
                    } else if (MessageKinds.isEdited(quotedMessage)) {
                        MessageExtensions.taskActivity(quotedMessage)?.status
                            ?.let { StatusLabels.taskStatusLabel(it, context) }
                    } else {
                        null
                    }
                    if (status != null) {
                        // Capitalize the first letter of the status label
                        val statusText = remember(status) {
                            // For example "pending" becomes "Pending"; Locale.ROOT keeps the
                            // casing the same whatever the device locale.
                            status.take(1).uppercase(Locale.ROOT) + status.drop(1)
                        }
                        Text(
                            text = statusText,
                            modifier = ThemeTokens3.statusTextModifier,
                            color = ThemeTokens2.getColorScheme().accent.secondary,
                            style = ThemeTokens2.getTypography().statusLabel()
                        )
                    }
                }
            }
            // Keyed on isOwn rather than showAccent, which holds the same value.
            val background = remember(backgroundColor, isOwn, color) {
                QuotedMessageBackground(
                    backgroundColor,
                    showAccent,
                    color
                )
            }
            // The background is drawn across the whole padded area. The start padding that follows
            // insets the body content from that drawing's left edge, where the accent bar sits
            // when shown.
            QuotedMessageBody(
                modifier = outerModifier.drawBehind(background).padding(start = ThemeTokens3.indentStart),
                message = quotedMessage,
                senderName = senderName,
                subtitle = subtitle,
                color = color,
                knownLoopersNameMap = knownLoopersNameMap,
                metadata = metadata
            )
        }
    }
}
