/*
 * Builds the swipeable chat channel list row and its last-message preview. ChannelRow lays out the
 * row, chooses its background and opacity from channel state, and adds a horizontal swipe gesture.
 * The swipe offset lives in a float state keyed by channel id. While that offset is non-zero, a
 * panel of one or two action buttons appears on each side that has callbacks. Every action button
 * launches animateSwipeBack, which writes each animation frame back into the shared offset and
 * runs the button's action only when the offset reaches zero. LastMessagePreview chooses between a
 * reaction and the last message, adds an optional sender prefix and status icon, and can split the
 * preview into a first line plus a wrapped remainder.
 */
package app.callbacks3

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.auth.isCurrentUser
import app.avatar.AvatarStyle
import app.channel.ExtendedChannel
import app.channel.isDirect
import app.chat.ui2.MessageStatusIcon
import app.chat.ui2.MessageText
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.dispatch.isOutgoing
import app.gestures.swipeActions
import app.media2.previewText
import app.model2.ChannelActivity
import app.model2.ChannelType
import app.model2.MessageType
import app.model2.ext.callAttachment
import app.model2.ext.meetingAttachment
import app.model2.ext.visibleReactions
import app.names.displayName
import app.reactions.reactionText
import app.theme.AppTheme
import app.theme.ToggleActionType
import app.theme.UiTokens
import app.ui5.RevealActionContent
import app.ui5.SwipeToRevealAction
import com.bumptech.glide.e_2
import kotlin.math.max
import kotlinx.coroutines.launch
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * Size handed to MessageStatusIcon when LastMessagePreview shows an outgoing message's status.
 */
val StatusIconSize: Dp = 20.dp

/**
 * Default row height. ChannelRow also uses it as each swipe action's width, converted to pixels,
 * and as the width of the reveal panels.
 */
val ChannelRowHeight: Dp = 76.dp

/**
 * Kept as one shared instance so callers reuse it instead of building a new modifier chain on each
 * recomposition.
 */
val fillWidthModifier: Modifier = Modifier.fillMaxWidth(1f)

/**
 * Pads the icon's end and fixes its size from UiTokens. It is shared the same way as
 * fillWidthModifier.
 */
val actionIconModifier: Modifier = Modifier.padding(end = UiTokens.iconSpacing).size(UiTokens.iconSize)

/**
 * Start-side action button. paddingDp receives the row's current swipe offset, onClick receives
 * each animated offset value, and onClear is the action run once the row has slid back to zero.
 */
@Composable
fun ToggleActionButton(
    action: ToggleActionType,
    minWidthDp: Dp,
    paddingDp: Float,
    onClick: (Float) -> Unit,
    onClear: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Only ordinals 0 and 1 are mapped. Any other ordinal throws, so a new ToggleActionType entry
    // needs a branch here and in labelRes.
    val backgroundColor = when (action.ordinal) {
        0 -> AppTheme.actionColors.primary
        1 -> AppTheme.actionColors.secondary
        else -> throw NoWhenBranchMatchedException()
    }
    val labelRes = when (action.ordinal) {
        0 -> 2131886214
        1 -> 2131887409
        else -> throw NoWhenBranchMatchedException()
    }
    // paddingDp is a key and changes while the row is swiped. The lambda is rebuilt for each new
    // offset, so a click animates back from the position the row holds at that moment.
    val onActionClick: () -> Unit = remember(paddingDp, scope, onClick, onClear) {
        { scope.launch { animateSwipeBack(paddingDp, onClick, onClear) } }
    }
    // Uses the same drawable for both action types. Only the color and the label change with the
    // action.
    RevealActionContent(
        minWidthDp = minWidthDp,
        backgroundColor = backgroundColor,
        drawableDir = 2131231223,
        labelRes = labelRes,
        onClick = onActionClick,
    )
}

/**
 * Channel title limited to one line with an ellipsis. It is drawn with the primary text color and
 * the channel-title typography, and searchQuery is passed straight to MessageText.
 */
@Composable
fun ChannelName(
    modifier: Modifier = Modifier,
    name: String,
    bold: Boolean = false,
    searchQuery: String? = null,
) {
    MessageText(
        modifier,
        name,
        bold,
        searchQuery,
        1,
        TextOverflow.Ellipsis,
        AppTheme.colors.text.primary,
        AppTheme.typography.channelTitle,
    )
}

/**
 * The swipe gesture is added only if at least one of onStartAction, onMarkAction, onEndAction or
 * onSecondEndAction is set. onMarkAction and onStartAction fill the start side, and onEndAction
 * and onSecondEndAction fill the end side.
 */
@Composable
fun ChannelRow(
    modifier: Modifier = Modifier,
    showUnread: Boolean = false,
    contentModifier: Modifier = Modifier,
    height: Dp = ChannelRowHeight,
    extendedChannel: ExtendedChannel,
    activeAdminIds: ChannelSettings,
    knownLoopersNameMap: LooperNameMap,
    avatarStyle: AvatarStyle = ChannelRowDefaults.avatarStyle,
    showAvatar: Boolean = true,
    highlighted: Boolean = false,
    onClick: (Channel) -> Unit,
    onLongClick: ((Channel) -> Unit)? = null,
    endActionType: ToggleActionType = ToggleActionType.Add,
    startActionType: ToggleActionType = ToggleActionType.Add,
    markActionType: ChannelMenuAction = ChannelMenuAction.MarkAsUnread,
    onEndAction: (() -> Unit)? = null,
    onStartAction: (() -> Unit)? = null,
    onMarkAction: (() -> Unit)? = null,
    onSecondEndAction: (() -> Unit)? = null,
    activity: ChannelActivity? = null,
    statusText: String? = null,
    isTyping: Boolean = false,
    searchQuery: String? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onInfoClick: (() -> Unit)? = null,
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val channel = extendedChannel.channel
    // Computed again only when the participants list changes. The result picks the unread
    // background and is OR-ed into the unread flag passed to ChannelRowContent.
    val hasUnread = remember(channel.participants) { e_2.c0(channel) }
    val unreadBackground = AppTheme.colors.surface.highlight
    val selectedBackground = AppTheme.colors.container.selected
    // Both states are keyed by channel id, so a row that starts showing a different channel also
    // starts unswiped.
    val swipeOffset = remember(channel.id) { mutableFloatStateOf(0f) }
    val actionRowWidth = remember(channel.id) { mutableFloatStateOf(0f) }
    // derivedStateOf makes readers recompose only when the offset moves between zero and non-zero,
    // not on every pixel of a drag.
    val showActions by remember { derivedStateOf { swipeOffset.floatValue != 0f } }
    // Rebuilt only when one of the listed inputs changes. Otherwise the same modifier chain is
    // reused across recompositions.
    val rowModifier = remember(
        height, channel, highlighted, hasUnread, unreadBackground, selectedBackground, contentModifier,
        onClick, onLongClick,
    ) {
        // Unread takes priority over highlighted. For example, a row that is both unread and
        // highlighted gets the unread highlight surface.
        val background = when {
            hasUnread -> unreadBackground
            highlighted -> selectedBackground
            else -> Color.Transparent
        }
        // The background is drawn across the full width before any padding is applied. The clip
        // and the click target then sit inside the first padding, so the click area is bounded by
        // the row shape. The final padding insets the content inside that shape.
        contentModifier.height(height).fillMaxWidth(1f)
            .background(background, RectangleShape)
            .padding(horizontal = UiTokens.rowPadding)
            .clip(UiTokens.rowShape)
            .combinedClickable(
                onLongClick = { onLongClick?.invoke(channel) },
                onClick = { onClick(channel) },
            )
            .padding(horizontal = UiTokens.rowPadding)
    }
    // With no action callbacks the row gets a plain Modifier and cannot be swiped.
    val swipeModifier = if (onStartAction == null && onEndAction == null && onMarkAction == null &&
        onSecondEndAction == null
    ) {
        Modifier
    } else {
        // Counts the start-side callbacks: both set gives 2, neither gives 0, and exactly one
        // gives 1. endCount below follows the same rule for the end side.
        val startCount = when {
            onStartAction != null && onMarkAction != null -> 2
            onStartAction == null && onMarkAction == null -> 0
            else -> 1
        }
        val endCount = when {
            onEndAction != null && onSecondEndAction != null -> 2
            onEndAction == null && onSecondEndAction == null -> 0
            else -> 1
        }
        // Each action is as wide as the row is tall. For example, 76.dp at a density of 2 gives
        // 152 px per action.
        val actionWidth = with(density) { height.toPx() }
        // Logical start and end are mapped to physical left and right. In right-to-left layout the
        // end actions sit on the left.
        val leftCount = when (layoutDirection) {
            LayoutDirection.Ltr -> startCount
            LayoutDirection.Rtl -> endCount
        }
        val rightCount = when (layoutDirection) {
            LayoutDirection.Ltr -> endCount
            LayoutDirection.Rtl -> startCount
        }
        val revealedWidth = actionRowWidth.floatValue
        // Actions placed on the left are revealed by swiping right, and the other way round.
        val swipeRightEnabled = when (layoutDirection) {
            LayoutDirection.Ltr -> startCount > 0
            LayoutDirection.Rtl -> endCount > 0
        }
        val swipeLeftEnabled = when (layoutDirection) {
            LayoutDirection.Ltr -> endCount > 0
            LayoutDirection.Rtl -> startCount > 0
        }
        // Both lambdas are remembered per state object, so swipeActions and graphicsLayer get
        // stable instances instead of new ones on each recomposition.
        val onOffsetChange: (Float) -> Unit = remember(swipeOffset) { { swipeOffset.floatValue = it } }
        // The offset is read inside the layer block. A change in offset therefore moves the row as
        // a translation rather than through a new layout.
        val offsetLayer: GraphicsLayerScope.() -> Unit = remember(swipeOffset) {
            { translationX = swipeOffset.floatValue }
        }
        Modifier.swipeActions(
            actionWidth,
            leftCount,
            rightCount,
            revealedWidth,
            onOffsetChange,
            swipeLeftEnabled = swipeLeftEnabled,
            swipeRightEnabled = swipeRightEnabled,
        ).graphicsLayer(offsetLayer)
    }
    // Computed again only when the channel changes. When it is false, the row content is drawn at
    // half opacity.
    val active = remember(channel) { e_2.k0(channel) }
    Box(modifier = modifier) {
        // Direct channels pass 2 in the second argument and all other channels pass 1. The unread
        // flag is true if the channel is marked unread or hasUnread is true.
        ChannelRowContent(
            rowModifier.then(swipeModifier).alpha(if (active) 1f else 0.5f),
            if (channel.isDirect()) 2 else 1,
            extendedChannel.channel,
            extendedChannel.lastMessage,
            extendedChannel.lastReactionMessage,
            avatarStyle,
            extendedChannel.title,
            extendedChannel.subtitle,
            showUnread,
            showAvatar,
            activeAdminIds,
            knownLoopersNameMap,
            activity,
            statusText,
            extendedChannel.unreadCount,
            extendedChannel.isMarkedUnread || hasUnread,
            extendedChannel.isMuted,
            isTyping,
            searchQuery,
            extendedChannel.isPinned,
            trailingContent,
            onInfoClick,
        )
        // The action panels are composed only while the row is moved away from zero, and they go
        // away once an action animates it back.
        if (showActions) {
            if (onStartAction != null || onMarkAction != null) {
                val onReset: () -> Unit = remember(swipeOffset) { { swipeOffset.floatValue = 0f } }
                // The start panel holds the mark button followed by the start action. Its
                // actionCount matches startCount, so the panel width agrees with the swipe range.
                SwipeToRevealAction(
                    isStart = true,
                    width = height,
                    actionCount = if (onMarkAction != null && onStartAction != null) 2 else 1,
                    onReset = onReset,
                ) { buttonWidth ->
                    if (onMarkAction != null) {
                        // Each button is given the live offset and a setter into swipeOffset, so
                        // its click animation drives the same state that translates the row.
                        MarkChannelButton(
                            markActionType,
                            buttonWidth,
                            swipeOffset.floatValue,
                            { swipeOffset.floatValue = it },
                            onMarkAction,
                        )
                    }
                    if (onStartAction != null) {
                        ToggleActionButton(
                            startActionType,
                            buttonWidth,
                            swipeOffset.floatValue,
                            { swipeOffset.floatValue = it },
                            onStartAction,
                        )
                    }
                }
            }
            // The end panel holds the end action followed by the mute switch, and it is sized by
            // the same two-or-one rule as endCount.
            if (onEndAction != null || onSecondEndAction != null) {
                val onReset: () -> Unit = remember(swipeOffset) { { swipeOffset.floatValue = 0f } }
                SwipeToRevealAction(
                    isStart = false,
                    width = height,
                    actionCount = if (onEndAction != null && onSecondEndAction != null) 2 else 1,
                    onReset = onReset,
                ) { buttonWidth ->
                    if (onEndAction != null) {
                        ToggleIconActionButton(
                            endActionType,
                            buttonWidth,
                            swipeOffset.floatValue,
                            { swipeOffset.floatValue = it },
                            onEndAction,
                        )
                    }
                    if (onSecondEndAction != null) {
                        // The channel's muted flag chooses which of the switch's two labels is
                        // shown.
                        SwitchActionButton(
                            extendedChannel.isMuted,
                            buttonWidth,
                            swipeOffset.floatValue,
                            { swipeOffset.floatValue = it },
                            onSecondEndAction,
                        )
                    }
                }
            }
        }
    }
}

/**
 * End-side action button. It follows ToggleActionButton but takes its colors from the icon
 * palette, and its drawable as well as its label changes with the action ordinal.
 */
@Composable
fun ToggleIconActionButton(
    action: ToggleActionType,
    minWidthDp: Dp,
    paddingDp: Float,
    onClick: (Float) -> Unit,
    onClear: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val backgroundColor = when (action.ordinal) {
        0 -> AppTheme.actionColors.iconPrimary
        1 -> AppTheme.actionColors.iconSecondary
        else -> throw NoWhenBranchMatchedException()
    }
    val iconRes = when (action.ordinal) {
        0 -> 2131231217
        1 -> 2131231376
        else -> throw NoWhenBranchMatchedException()
    }
    val labelRes = when (action.ordinal) {
        0 -> 2131886161
        1 -> 2131887185
        else -> throw NoWhenBranchMatchedException()
    }
    val onActionClick: () -> Unit = remember(paddingDp, scope, onClick, onClear) {
        { scope.launch { animateSwipeBack(paddingDp, onClick, onClear) } }
    }
    RevealActionContent(
        minWidthDp = minWidthDp,
        backgroundColor = backgroundColor,
        drawableDir = iconRes,
        labelRes = labelRes,
        onClick = onActionClick,
    )
}

/**
 * Only ordinals 0 and 1 get an icon and a label. Any other ordinal throws, the same as in
 * ToggleActionButton.
 */
@Composable
fun LastMessagePreview(
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    channel: Channel,
    lastMessage: Message?,
    reactionMessage: Message?,
    knownLoopersNameMap: LooperNameMap,
    bold: Boolean = false,
    searchQuery: String? = null,
) {
    val context = LocalContext.current
    // For the current user's own reaction message, every reaction is considered. For other
    // senders, only visibleReactions are considered. The result is the reaction with the newest
    // timestamp, or null if there is none.
    val latestReaction = remember(reactionMessage) {
        if (reactionMessage != null && reactionMessage.sender?.isCurrentUser() == true) {
            reactionMessage.reactions.maxByOrNull { it.timestamp }
        } else if (reactionMessage != null) {
            reactionMessage.visibleReactions().maxByOrNull { it.timestamp }
        } else {
            null
        }
    }
    // A reaction newer than the last message replaces the message preview.
    val reactionIsNewer = remember(latestReaction, lastMessage) {
        // Comparing with == true turns a missing reaction into false, so the message preview is
        // kept.
        latestReaction?.timestamp?.isAfter(lastMessage?.createdAt) == true
    }
    // Call and meeting messages always show the sender name. Other messages drop the prefix if
    // they are admin messages, or if there is no search query and the channel is not a LOOP or a
    // reaction is newer. For example, a message in a LOOP channel with no search and no newer
    // reaction shows its sender.
    val senderPrefix = remember(channel, lastMessage, reactionMessage, knownLoopersNameMap, searchQuery) {
        val senderName = lastMessage?.sender?.displayName(context, knownLoopersNameMap, false)
        if (lastMessage?.meetingAttachment() == null && lastMessage?.callAttachment() == null) {
            if (lastMessage?.type == MessageType.Admin ||
                searchQuery.isNullOrBlank() && (channel.type != ChannelType.LOOP || reactionIsNewer)
            ) {
                null
            } else {
                senderName
            }
        } else {
            senderName
        }
    }
    // Picks, in order, the reaction text when a reaction is newer, a fixed string for a direct
    // channel with no message, or the message preview. A null result becomes an empty string.
    val previewText = remember(lastMessage, reactionMessage, knownLoopersNameMap) {
        val text = if (reactionIsNewer) {
            latestReaction?.reactionText(
                context,
                knownLoopersNameMap,
                reactionMessage?.previewText(context, knownLoopersNameMap, false) ?: "",
            )
        } else if (lastMessage == null && channel.isDirect()) {
            context.getString(2131886472)
        } else {
            lastMessage?.previewText(context, knownLoopersNameMap, false)
        }
        text ?: ""
    }
    // The delivery status is shown only for the user's own message that is not deleted, when its
    // preview is shown and no search is active.
    if (lastMessage != null && lastMessage.isOutgoing() && !lastMessage.isDeleted && !reactionIsNewer &&
        searchQuery.isNullOrBlank()
    ) {
        MessageStatusIcon(lastMessage.status, StatusIconSize)
    }
    // Holds the first line's layout. It is written only when maxLines is greater than 1, so the
    // remainder block below stays empty for single-line previews.
    val textLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
    Column(modifier = modifier) {
        Row {
            if (senderPrefix != null) {
                val meeting = lastMessage?.meetingAttachment()
                val call = lastMessage?.callAttachment()
                // Normal messages get ": " after the sender name. Call and meeting previews get a
                // single space, so the name reads as part of the sentence.
                val prefixText = remember(senderPrefix, meeting, call) {
                    if (lastMessage?.meetingAttachment() == null && lastMessage?.callAttachment() == null) {
                        senderPrefix + ": "
                    } else {
                        senderPrefix + " "
                    }
                }
                Text(
                    text = prefixText,
                    color = AppTheme.colors.text.secondary,
                    fontStyle = FontStyle.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.channelTitle,
                )
            }
            val previewStyle = AppTheme.textStyles.preview
            val isAdmin = lastMessage?.type == MessageType.Admin
            val previewColor = AppTheme.colors.text.secondary
            // A single-line preview ends in an ellipsis. With more lines the first line is
            // clipped, because the text that does not fit continues in the remainder line.
            val overflow = remember(maxLines) {
                if (maxLines == 1) TextOverflow.Ellipsis else TextOverflow.Clip
            }
            // With more than one line, the first line's layout tells where the remaining text starts.
            val onTextLayout: ((TextLayoutResult) -> Unit)? = if (maxLines == 1) {
                null
            } else {
                remember { { result: TextLayoutResult -> textLayout.value = result } }
            }
            // The first line is always capped at one line whatever maxLines is. Any further lines
            // come from the remainder text below.
            MessageText(
                text = previewText,
                bold = bold,
                searchQuery = searchQuery,
                maxLines = 1,
                overflow = overflow,
                color = previewColor,
                style = previewStyle,
                fontStyle = if (isAdmin) FontStyle.Italic else FontStyle.Normal,
                onTextLayout = onTextLayout,
            )
        }
        val layout = textLayout.value
        if (layout != null) {
            // getLineEnd(0) gives the character offset where the first line stops. For example, an
            // 80-character preview whose first line ends at 30 leaves a 50-character remainder,
            // shown in up to maxLines minus one lines.
            val lineEnd = layout.getLineEnd(0)
            if (lineEnd < previewText.length) {
                val remainder = remember(lineEnd, previewText) { previewText.substring(lineEnd) }
                val remainderStyle = AppTheme.textStyles.preview
                val isAdmin = lastMessage?.type == MessageType.Admin
                // max(1, maxLines - 1) keeps at least one line for the remainder. For maxLines 3
                // it allows 2 lines.
                MessageText(
                    text = remainder,
                    bold = bold,
                    searchQuery = searchQuery,
                    maxLines = max(1, maxLines - 1),
                    overflow = TextOverflow.Ellipsis,
                    color = AppTheme.colors.text.secondary,
                    style = remainderStyle,
                    fontStyle = if (isAdmin) FontStyle.Italic else FontStyle.Normal,
                )
            }
        }
    }
}

/**
 * Draws text in the given color with the theme's font family and default values for the other text
 * style properties.
 */
@Composable
fun CaptionText(text: String, color: Color) {
    Text(
        text,
        color = color,
        style = TextStyle(fontFamily = AppTheme.typography.fontFamily),
    )
}

/**
 * Mute switch for the end panel. isOn chooses between two labels, and the color and the drawable
 * stay the same in both states.
 */
@Composable
fun SwitchActionButton(
    isOn: Boolean,
    minWidthDp: Dp,
    paddingDp: Float,
    onClick: (Float) -> Unit,
    onClear: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val backgroundColor = AppTheme.actionColors.tertiary
    val labelRes = if (isOn) 2131886455 else 2131886900
    val onActionClick: () -> Unit = remember(paddingDp, scope, onClick, onClear) {
        { scope.launch { animateSwipeBack(paddingDp, onClick, onClear) } }
    }
    RevealActionContent(
        minWidthDp = minWidthDp,
        backgroundColor = backgroundColor,
        drawableDir = 2131231269,
        labelRes = labelRes,
        onClick = onActionClick,
    )
}

/**
 * Button that marks the channel. The action's ordinal chooses the icon and the label, and ordinals
 * other than 0 and 1 throw IllegalArgumentException naming the action.
 */
@Composable
fun MarkChannelButton(
    action: ChannelMenuAction,
    minWidthDp: Dp,
    paddingDp: Float,
    onClick: (Float) -> Unit,
    onClear: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val backgroundColor = AppTheme.markColors.background
    val iconRes = when (action.ordinal) {
        0 -> 2131231323
        1 -> 2131231324
        else -> throw IllegalArgumentException("Invalid markChannelActionType: $action")
    }
    val labelRes = when (action.ordinal) {
        0 -> 2131886901
        1 -> 2131886902
        else -> throw IllegalArgumentException("Invalid markChannelActionType: $action")
    }
    val onActionClick: () -> Unit = remember(paddingDp, scope, onClick, onClear) {
        { scope.launch { animateSwipeBack(paddingDp, onClick, onClear) } }
    }
    RevealActionContent(
        minWidthDp = minWidthDp,
        backgroundColor = backgroundColor,
        drawableDir = iconRes,
        labelRes = labelRes,
        onClick = onActionClick,
    )
}

/**
 * Animates the swipe offset from [offset] back to zero, reporting every step to [onOffsetChange].
 */
suspend fun animateSwipeBack(offset: Float, onOffsetChange: (Float) -> Unit, onFinished: () -> Unit) {
    // A linear tween runs for 300 ms, and every frame value is passed to onOffsetChange, which
    // moves the row.
    animate(
        initialValue = offset,
        targetValue = 0f,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
    ) { value, _ ->
        onOffsetChange(value)
        // onFinished runs only from inside the animation block, once a frame reports exactly zero.
        // If the coroutine is cancelled before that, the action does not run.
        if (value == 0f) onFinished()
    }
}
