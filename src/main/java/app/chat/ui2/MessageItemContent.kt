/*
 * Lays out one chat message as a column: an optional status line (scheduled time, sending or
 * failed), an optional sender row, an optional quoted message, then the body. The body takes one
 * of two arrangements chosen by isFlat. The bubble layout shows the bubble content, then the text
 * when showText allows, then a reactions indicator. The flat layout shows the text first, then the
 * flat content and, for messages that are not scheduled, the conversation link. Placeholder
 * messages skip both content blocks but still show their text, in italics, and derived values sit
 * in remember blocks so they are rebuilt only when their listed keys change.
 */
package app.chat.ui2

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import avatars.AvatarDefaults
import components.AvatarImage
import components.HorizontalSpacer
import app.auth.DateUtils
import app.model2.Avatar
import app.attachments.MediaUtils
import app.channel.MessageMetadata
import model.Conversation
import app.model2.MessageType
import model.RemoteImage
import app.model2.ReplyState
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import theme.Dimens
import app.theme.ThemeTokens2
import app.sync.TodoMessageClassifier
import app.collections.LooperNameMap
import utils.attachment
import utils.reactions
import utils.replyInfo
import ws.loops.common.model.Message

/**
 * Content of a single message: status or scheduled-time label, sender row,
 * quoted message and the message body.
 */
@Composable
fun MessageItemContent(
    messageType: MessageType,
    isWide: Boolean,
    isStretched: Boolean,
    isScheduled: Boolean,
    message: Message,
    senderName: String?,
    isFlat: Boolean,
    isColored: Boolean,
    colorLevel: Int,
    text: CharSequence,
    isSelected: Boolean,
    isExpanded: Boolean,
    canReply: Boolean,
    channelId: String?,
    conversation: Conversation?,
    onOpenThread: () -> Unit,
    player: ExoPlayer?,
    looperNames: LooperNameMap,
    metadata: MessageMetadata,
    currentUserId: String?,
    workspaceId: String?,
    quotedMetadata: MessageMetadata,
    onReply: () -> Unit,
    onReact: () -> Unit,
    onForward: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
    onLongPress: () -> Unit,
    onReactionClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onReactionLongPress: (String, String) -> Unit,
    onLinkClick: (String) -> Unit,
    context: Context,
    senderNameStyle: Z0.s_2,
    quoteStyle: Z0.s_2,
    onTextClick: () -> Unit,
    minWidth: Dp,
    maxWidth: Dp,
) {
    val density = LocalDensity.current
    // The text body gets its width limit in pixels: maxWidth less the content inset, rounded with
    // the current density, and rebuilt only when maxWidth changes.
    val maxWidthPx = remember(maxWidth) {
        with(density) { (maxWidth - Dimens.contentInset).roundToPx() }
    }

    // Wide messages get the wide horizontal padding; a message that is neither stretched nor wide
    // is sized to its widest child's intrinsic width so the column hugs its content; a scheduled
    // message is drawn at half opacity.
    val modifier = remember(minWidth, messageType, isWide, isStretched, isScheduled) {
        Dimens.baseModifier
            .padding(
                horizontal = if (isWide) Dimens.widePadding else Dimens.defaultPadding,
                vertical = Dimens.defaultPadding,
            )
            .widthIn(min = minWidth)
            .then(if (!isStretched && !isWide) Modifier.width(IntrinsicSize.Max) else Modifier)
            .alpha(if (isScheduled) 0.5f else 1.0f)
    }

    Column(modifier = modifier) {
        // At most one status label is shown: scheduled takes precedence over sending, and sending
        // over failed.
        if (isScheduled) {
            val scheduledAt = message.scheduledAt
            val scheduledLabel = remember(scheduledAt) {
                // The clock text follows the device's 24-hour setting, so the same time prints as
                // 14:05 with HH:mm or 02:05 PM with hh:mm aa, read in the chronology of the
                // scheduled instant; it is null when no time is set.
                val timeText = if (DateFormat.is24HourFormat(context)) {
                    message.scheduledAt?.let {
                        DateTimeFormat.forPattern("HH:mm").print(LocalTime(it.millis, it.chronology))
                    }
                } else {
                    message.scheduledAt?.let {
                        DateTimeFormat.forPattern("hh:mm aa").print(LocalTime(it.millis, it.chronology))
                    }
                }
                // The label is picked in order: a passing first check on scheduledAt selects one
                // string resource, a failing second check falls through to the next-Monday or
                // full-date text, and otherwise a third resource is used, with timeText included
                // in every branch.
                if (com.bumptech.glide.e_2.v0(message.scheduledAt)) {
                    context.getString(2131887374, timeText)
                } else if (!com.bumptech.glide.e_2.w0(message.scheduledAt)) {
                    val time = message.scheduledAt
                    if (time != null) {
                        // Next Monday, compared by calendar date
                        val now = DateUtils.now()
                        // Joda numbers days from Monday 1 to Sunday 7, so on a Wednesday (3) this
                        // adds (8 - 3) % 7 = 5 days and on a Sunday (7) it adds 1.
                        val nextMonday = now.plusDays((8 - now.dayOfWeek) % 7)
                        // The match is on the date alone; the time of day is ignored.
                        if (time.toLocalDate() == nextMonday.toLocalDate()) {
                            // On a match the clock text goes into a string resource; any other
                            // date is written in MMM dd, yyyy form followed by the clock text.
                            context.getString(2131886927, timeText)
                        } else {
                            "${message.scheduledAt?.toString("MMM dd, yyyy")} $timeText"
                        }
                    } else {
                        "${message.scheduledAt?.toString("MMM dd, yyyy")} $timeText"
                    }
                } else {
                    context.getString(2131887380, timeText)
                }
            }
            ScheduledTimeLabel(scheduledLabel)
        } else if (message.isSending) {
            SendingLabel()
        } else if (message.isFailed) {
            FailedLabel()
        }

        // Sender label
        if (senderName != null) {
            // Flat messages get extra top padding above the sender row; the bubble form uses the
            // base modifier as is.
            val rowPadding = remember(isFlat) {
                if (isFlat) {
                    Dimens.baseModifier.padding(top = Dimens.smallPadding)
                } else {
                    Dimens.baseModifier
                }
            }
            Row(modifier = SenderRowModifier.then(rowPadding)) {
                // Only the flat form shows a 24 dp avatar before the name.
                if (isFlat) {
                    val avatarUrl = message.sender?.avatarUrl
                    // An avatar is built only when the sender has an avatar URL; with none, the
                    // image shows its fallback, drawn from the sender name and a fallback icon.
                    val avatar = remember(avatarUrl) {
                        message.sender?.avatarUrl?.let { Avatar(RemoteImage(it)) }
                    }
                    AvatarImage(
                        size = 24.dp,
                        contentScale = ContentScale.Crop,
                        avatar = avatar,
                        style = AvatarDefaults.style,
                        clip = true,
                        showFallback = avatar == null,
                        fallbackText = senderName,
                        fallbackIcon = 2131231371,
                    )
                    HorizontalSpacer()
                }
                SenderName(text = senderName, style = senderNameStyle)
            }
        }

        // The state from the message's reply info wins, and the classifier decides only when that
        // is absent; only the Replied state counts, and the result is recomputed when the message
        // changes.
        val isReplied = remember(message) {
            val replyState = message.replyInfo()?.replyState ?: TodoMessageClassifier.replyState(message)
            replyState == ReplyState.Replied
        }

        // Quoted message
        val quotedMessage = message.quotedMessage
        // The quoted message sits above the body in both layouts.
        if (quotedMessage != null) {
            QuotedMessage(quotedMessage, currentUserId, workspaceId, quoteStyle, looperNames, quotedMetadata)
        }

        val baseTextStyle = ThemeTokens2.typography().body
        // The colour follows colorLevel only when isColored is set and the level is 1, 2 or 3, so
        // any other level, such as 0 or 4, keeps the body colour; placeholders turn italic, and
        // everything else keeps the body font style.
        val textStyle = remember(messageType, isColored, colorLevel) {
            val fontStyle = if (messageType == MessageType.Placeholder) FontStyle.Italic else baseTextStyle.fontStyle
            baseTextStyle.copy(
                color = if (isColored && colorLevel == 1) {
                    LevelOneTextColor
                } else if (isColored && colorLevel == 2) {
                    LevelTwoTextColor
                } else if (isColored && colorLevel == 3) {
                    LevelThreeTextColor
                } else {
                    baseTextStyle.color
                },
                fontStyle = fontStyle,
            )
        }

        // The bubble layout runs content block, then text, then reactions; the flat branch below
        // puts the text before the content.
        if (!isFlat) {
            // Text is shown unless the only content is a non-media attachment
            val showText = remember(text, message) {
                // For example, a document attachment with text length 0 gives false, the same
                // attachment with one character of text gives true, and an image or video gives
                // true even with empty text.
                val attachment = message.attachment()
                if (attachment != null) {
                    MediaUtils.isImage(attachment) || MediaUtils.isVideo(attachment) || text.length > 0
                } else {
                    true
                }
            }
            // Placeholder messages skip the bubble content but still reach the text below.
            if (messageType != MessageType.Placeholder) {
                BubbleMessageContent(
                    message,
                    maxWidth,
                    isSelected,
                    isReplied,
                    isExpanded,
                    canReply,
                    text,
                    channelId,
                    conversation,
                    onOpenThread,
                    player,
                    looperNames,
                    metadata,
                    currentUserId,
                    workspaceId,
                    quotedMetadata,
                    onReply,
                    onReact,
                    onForward,
                    onCopy,
                    onDelete,
                    onLongPress,
                    onReactionClick,
                    onUserClick,
                    onReactionLongPress,
                )
            }
            if (showText) {
                // The text body is always laid out left to right, whatever the surrounding layout
                // direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    MessageTextBody(
                        message,
                        text,
                        textStyle,
                        onLinkClick,
                        onTextClick,
                        onLongPress,
                        maxWidthPx,
                        channelId,
                        conversation,
                    )
                }
            }
            // The indicator appears whenever reactions() returns non-null, with no check on how
            // many there are.
            if (message.reactions() != null) {
                ReactionsIndicator()
            }
        } else {
            // With no keys, the text padding is built once and kept for as long as this call stays
            // in the composition.
            val textPadding = remember {
                Modifier.padding(
                    start = Dimens.smallPadding,
                    end = Dimens.smallPadding,
                    bottom = Dimens.smallPadding,
                )
            }
            // In the flat form the text is always composed first, without the showText check used
            // by the bubble form.
            MessageText(
                modifier = textPadding,
                text = text,
                style = textStyle,
                onLinkClick = onLinkClick,
                onLongPress = onLongPress,
            )
            // As in the bubble form, placeholders get no content block.
            if (messageType != MessageType.Placeholder) {
                FlatMessageContent(
                    message,
                    maxWidth,
                    isReplied,
                    isExpanded,
                    canReply,
                    text,
                    channelId,
                    conversation,
                    onOpenThread,
                    player,
                    looperNames,
                    metadata,
                    currentUserId,
                    workspaceId,
                    quotedMetadata,
                    onReply,
                    onReact,
                    onForward,
                    onCopy,
                    onDelete,
                    onReactionClick,
                    onUserClick,
                )
            }
            // Scheduled messages get no conversation link; others show it forced left to right.
            if (!isScheduled) {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    ConversationLink(channelId, conversation)
                }
            }
        }
    }
}
