/*
 * Renders one chat message as Compose UI, picking a view from the message's kind and contents.
 * renderMessageItem is the entry point: it formats the time, decides whether a delivery status is
 * shown, and sends channel, event, admin, task-activity, meeting and voice-memo messages to their
 * own views. Everything else goes to renderMessageBubble, which derives formatted text, a
 * MessageType and click handlers before filling MessageBubbleContainer with MessageBubbleBody.
 * renderMessage and renderSingleAttachment lay out quotes, attachments and link previews, and send
 * file attachments through renderAttachment. Progress and metadata reach these functions as
 * StateFlows or lambdas from the caller, so values are read during composition rather than passed
 * in as snapshots.
 */
package app.chat.ui2

import admin.AdminMessage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.media3.exoplayer.ExoPlayer
import com.vdurmont.emoji.EmojiParser
import event.EventMessageView
import format.formattedText
import format.isPlaceholder
import format.isRtlText
import helpers.formattedTime
import helpers.isMeeting
import helpers.isToolMessage
import kotlinx.coroutines.flow.StateFlow
import location.LocationAttachmentView
import logging2.AppLogger
import media.isGif
import media.isVideo
import app.channel.MessageMetadata
import app.model2.Attachment
import app.model2.ChannelMessage
import app.model2.ChatMessage
import app.model2.ContactAttachment
import app.model2.FileAttachment
import model.InlineMediaAttachment
import app.model2.LocationAttachment
import model.MessageReaction
import app.model2.MessageStatus2
import app.model2.MessageType
import app.model2.ReplyState
import modifiers.paddedItem
import app.collections.LooperNameMap
import people.displayName
import reply.defaultReplyState
import tasks.TaskActivityMessage
import theme.AppTheme
import theme.Dimens
import util.forwardReference
import util.isSystemMessage
import util.meetingInfo
import util.replyReference
import util.taskActivity
import util.transferId
import util.voiceMemo
import ws.loops.app.model.LinkData
import ws.loops.common.model.Message

val avatarSize = com.facebook.imagepipeline.nativecode.c_2.O(42)
val smallAvatarSize = com.facebook.imagepipeline.nativecode.c_2.O(34)
val tinyAvatarSize = com.facebook.imagepipeline.nativecode.c_2.O(30)
val imagePreviewSize = com.bumptech.glide.d_2.h(210, 260)
val stickerSize = com.bumptech.glide.d_2.h(48, 56)

/**
 * Builds on the theme's root modifier and adds spacing on the start, end and bottom edges only,
 * with no top padding.
 */
val bubblePadding = Dimens.rootModifier
    .padding(start = Dimens.spacing, end = Dimens.spacing, bottom = Dimens.spacing)
/**
 * Adds spacing below a text block only.
 */
val textPadding = Modifier.padding(bottom = Dimens.spacing)
val emptyPadding = androidx.compose.foundation.layout.a_2.f()

/**
 * Lays out a message that holds several items in one FlowRow, so items wrap onto new rows when the
 * width runs out. An optional quote comes first, then each attachment in list order, then every
 * link preview whose flow currently holds a value. Each attachment and preview is wrapped in
 * key(id), so Compose keeps per-item remembered state attached to the right item when the lists
 * change order or length.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderMessage(
    message: Message,
    width: Float,
    showQuote: Boolean,
    isFirstInGroup: Boolean,
    isLastInGroup: Boolean,
    text: CharSequence,
    time: String,
    status: MessageStatus2?,
    fileTransferProgress: () -> Float?,
    player: ExoPlayer?,
    knownLoopersNameMap: LooperNameMap,
    metadata: MessageMetadata?,
    replyAuthorName: String?,
    replyText: String?,
    replyMetadata: MessageMetadata?,
    onMediaPlay: (() -> Unit)?,
    onMediaPause: (() -> Unit)?,
    onAttachmentRetry: (() -> Unit)?,
    onAttachmentCancel: (() -> Unit)?,
    onMediaOpen: (() -> Unit)?,
    onAttachmentClick: (Attachment) -> Unit,
    onLinkPreviewAction: (LinkData) -> Unit,
) {
    // Both locals are read once at this level and captured by each link-preview callback, so every
    // preview shares the same haptic and URI handlers.
    val haptic = LocalHapticFeedback.current
    val uriHandler = LocalUriHandler.current
    FlowRow(
        horizontalArrangement = Dimens.itemArrangement,
        verticalArrangement = Dimens.itemArrangement,
    ) {
        // The quote is drawn before any attachment, so it always leads the row when showQuote is
        // true.
        if (showQuote) {
            // Keyed on the message and the callback, so the lambda is rebuilt only when either
            // changes. A click on the quote opens this message's first attachment. If there is no
            // attachment, or the list is null, the click does nothing.
            val onQuoteClick = remember(message, onAttachmentClick) {
                {
                    val first = message.attachments?.firstOrNull()
                    if (first != null) onAttachmentClick(first)
                }
            }
            QuotedMessage(
                message,
                replyAuthorName,
                replyText,
                AppTheme.colors.accent.primary,
                knownLoopersNameMap,
                replyMetadata,
                onQuoteClick,
            )
        }
        // A null attachment list skips this loop entirely. Duplicate attachment ids would give
        // duplicate keys, so ids are expected to be unique within one message.
        message.attachments?.forEach { attachment ->
            key(attachment.id) {
                // Only file and location attachments produce UI here. Any other type is logged as
                // a warning and takes up no space in the row.
                when (attachment) {
                    is FileAttachment -> {
                        // The click lambda captures this attachment, so each item reports itself
                        // to onAttachmentClick.
                        val onClick = remember(onAttachmentClick, attachment) {
                            { onAttachmentClick(attachment) }
                        }
                        // In the grouped layout every file attachment uses the sticker size, is
                        // marked as part of a group, and is cropped.
                        renderAttachment(
                            attachment = attachment,
                            size = stickerSize,
                            text = text,
                            time = time,
                            width = width,
                            isFirstInGroup = isFirstInGroup,
                            isLastInGroup = isLastInGroup,
                            isInGroup = true,
                            isCropped = true,
                            status = status,
                            fileTransferProgress = fileTransferProgress,
                            player = player,
                            metadata = metadata,
                            onMediaPlay = onMediaPlay,
                            onMediaPause = onMediaPause,
                            onAttachmentRetry = onAttachmentRetry,
                            onAttachmentCancel = onAttachmentCancel,
                            onMediaOpen = onMediaOpen,
                            onClick = onClick,
                        )
                    }

                    is LocationAttachment -> LocationAttachmentView(attachment, width)

                    else -> AppLogger.warn("Unsupported attachment type: " + attachment.type)
                }
            }
        }
        // Each entry pairs a preview id with a flow, and the id is used as the composition key so
        // each card keeps its own remembered lambdas.
        metadata?.linkPreviews?.forEach { (id, linkFlow) ->
            key(id) {
                // Collecting here subscribes this item to the flow. When it emits, only this keyed
                // block recomposes.
                val link = linkFlow.collectAsState().value
                // A null value means the preview is not available yet, so nothing is drawn until
                // the flow emits a LinkData.
                if (link != null) {
                    // Adds the link-preview spacing below each card so stacked previews do not
                    // touch.
                    val paddedModifier = paddedItem(
                        Modifier,
                        PaddingValues(bottom = Dimens.linkPreviewSpacing),
                        null,
                    )
                    // A tap opens the preview's URL through openLink, which plays a haptic pulse
                    // first and logs any failure to open. A link whose url is null does nothing.
                    val onOpen = remember(link, haptic, uriHandler) {
                        { openLink(link, haptic, uriHandler) }
                    }
                    val onLongPress = remember(link, haptic, uriHandler) {
                        { openLink(link, haptic, uriHandler) }
                    }
                    // The action button sends the whole LinkData to the caller instead of opening
                    // it here.
                    val onAction = remember(onLinkPreviewAction, link) {
                        { onLinkPreviewAction(link) }
                    }
                    LinkPreviewCard(
                        paddedModifier.clickable(onClick = onOpen),
                        link,
                        true,
                        onLongClick = onLongPress,
                        onActionClick = onAction,
                    )
                }
            }
        }
    }
}

/**
 * Renders one file attachment in one of two ways. Files that are not inline media, video or GIF
 * become a text-style block with retry, cancel and click handlers. Inline media, video and GIF go
 * to a content box that also takes size, crop, grouping, the player, seek and long-click. The
 * isInGroup flag is used only on the text-block path, and size, player and seek only on the media
 * path.
 */
@Composable
fun renderAttachment(
    attachment: FileAttachment,
    size: I1.g_2? = null,
    isStandalone: Boolean = false,
    text: CharSequence,
    time: String,
    width: Float,
    isFirstInGroup: Boolean,
    isLastInGroup: Boolean,
    isInGroup: Boolean,
    isCropped: Boolean,
    status: MessageStatus2?,
    fileTransferProgress: () -> Float?,
    player: ExoPlayer?,
    metadata: MessageMetadata?,
    onMediaPlay: (() -> Unit)?,
    onMediaPause: (() -> Unit)?,
    onAttachmentRetry: (() -> Unit)?,
    onAttachmentCancel: (() -> Unit)?,
    onMediaOpen: (() -> Unit)?,
    onSeek: ((Float, Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // All three checks must fail for the text block to be chosen. For example, a plain document
    // attachment that is neither inline media, video nor GIF takes this branch.
    if (attachment !is InlineMediaAttachment && !attachment.isVideo() && !attachment.isGif()) {
        renderTextBlock(
            attachment,
            text,
            time,
            isStandalone,
            status,
            metadata,
            fileTransferProgress,
            isInGroup,
            width = width,
            onRetryClick = onAttachmentRetry,
            onCancelClick = onAttachmentCancel,
            onClick = onClick,
        )
    } else {
        // The sixth argument tells the content box whether the attachment is inline media, as
        // opposed to a video or GIF that reached this branch some other way.
        renderContentBox(
            attachment,
            size,
            width,
            isFirstInGroup,
            isLastInGroup,
            attachment is InlineMediaAttachment,
            isCropped,
            status = status,
            metadata = metadata,
            fileTransferProgress = fileTransferProgress,
            player = player,
            onMediaPlay = onMediaPlay,
            onMediaPause = onMediaPause,
            onAttachmentRetry = onAttachmentRetry,
            onAttachmentCancel = onAttachmentCancel,
            onMediaOpen = onMediaOpen,
            onClick = onClick,
            onSeek = onSeek,
            onLongClick = onLongClick,
        )
    }
}

/**
 * Builds the standard text bubble. It resolves mention display names, formats the text, detects
 * inline content and line breaks, classifies the message, and builds the display text with
 * rememberMessageText. It then places MessageBubbleBody inside MessageBubbleContainer. Most
 * derived values are wrapped in remember with explicit keys, so recomposition repeats the work
 * only when those inputs change. Edit mode and cancellation decide which click handlers the
 * container receives.
 */
@Composable
fun renderMessageBubble(
    message: Message,
    isSelected: Boolean = false,
    isSelectionMode: Boolean = false,
    time: String,
    isMine: Boolean,
    isEmojiOnly: Boolean = false,
    emojiCount: Int = 0,
    highlightSearch: Boolean = false,
    searchQuery: String? = null,
    isEditing: Boolean = false,
    isFirstInGroup: Boolean = false,
    isLastInGroup: Boolean = false,
    messageReactions: List<MessageReaction>,
    onMessageReactionsClick: (MessageReaction) -> Unit,
    showSenderName: Boolean = false,
    showAvatar: Boolean = false,
    status: MessageStatus2? = null,
    fileTransferProgress: (() -> Float?)? = remember { { null } },
    senderName: String? = null,
    player: ExoPlayer? = null,
    replyPreview: String? = null,
    knownLoopersNameMap: LooperNameMap,
    metadata: MessageMetadata? = null,
    replyMetadata: MessageMetadata? = null,
    onReplyAction: (() -> Unit)? = null,
    onBackgroundClick: () -> Unit,
    onMessageClick: () -> Unit,
    onMessageLongClick: () -> Unit,
    onLinkClick: ((String) -> Unit)? = null,
    onMentionClick: ((String) -> Unit)? = null,
    onQuoteClick: (() -> Unit)? = null,
    onAttachmentRetry: (() -> Unit)? = null,
    onAttachmentCancel: (() -> Unit)? = null,
    onMediaPlay: (() -> Unit)? = null,
    onMediaPause: (() -> Unit)? = null,
    onMediaOpen: (() -> Unit)? = null,
    onLinkPreviewAction: ((LinkData) -> Unit)? = null,
    bubbleColor: Color?,
    textColor: Color?,
    footerText: String? = null,
    onAutoplayRequest: (String, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Maps each mentioned id to its display name. This is recomputed when the mention list or the
    // known-name map changes.
    val mentionNames = remember(message.mentions, knownLoopersNameMap) {
        message.mentions.associate { it.id to it.displayName(context, knownLoopersNameMap, false) }
    }
    // The whole message is formatted with the known-name map. The result is the input to the
    // inline-content and line-break checks below.
    val formattedText = remember(message.text, mentionNames, knownLoopersNameMap) {
        message.formattedText(context, knownLoopersNameMap)
    }
    // The object replacement character marks inline content inside the text
    val hasInlineContent = remember(metadata?.linkPreviews, formattedText) {
        !metadata?.linkPreviews.isNullOrEmpty() || formattedText.contains("\ufffc")
    }
    // A newline anywhere in the formatted text sets this flag, which rememberMessageText receives.
    val hasLineBreak = remember(formattedText) { formattedText.contains("\n") }
    // Classification follows a fixed priority: a Placeholder status wins, then a placeholder
    // message, then a tool message, then an Admin type, and anything left is Text. For example, a
    // tool message whose status is Placeholder is classified as Placeholder.
    val messageType = remember(message.id, status, message) {
        if (status == MessageStatus2.Placeholder) {
            MessageType.Placeholder
        } else if (message.isPlaceholder()) {
            MessageType.Placeholder
        } else if (message.isToolMessage()) {
            MessageType.Tool
        } else if (message.type == MessageType.Admin) {
            MessageType.Admin
        } else {
            MessageType.Text
        }
    }
    // The display text depends on the type, the inline and line-break flags, the mention names and
    // any search highlighting. All of these are computed above, so they must be ready before this
    // call.
    val text = rememberMessageText(
        context,
        message,
        messageType,
        hasInlineContent,
        hasLineBreak,
        mentionNames,
        searchQuery,
        highlightSearch,
        formattedText,
    )
    // These three flags are recomputed only when the message object itself changes.
    val hasReplyReference = remember(message) { message.replyReference() != null }
    val hasForwardReference = remember(message) { message.forwardReference() != null }
    val isSystemMessage = remember(message) { message.isSystemMessage() }
    val isCancelled = remember(message) { message.status == MessageStatus2.Cancelled }
    // Tapping is turned off while editing or once the message is cancelled. In both cases the
    // container receives a null click handler.
    val clickHandler = remember(isEditing, onMessageClick, isCancelled) {
        if (!isEditing && !isCancelled) onMessageClick else null
    }
    // Long-press is turned off only for cancelled messages, so it still works while editing.
    val longClickHandler = if (isCancelled) null else onMessageLongClick
    // The container gets the filtered click and long-click handlers. The body below receives the
    // unfiltered onMessageClick and onMessageLongClick.
    MessageBubbleContainer(
        isSelected,
        isSystemMessage,
        message.id,
        messageType,
        isMine,
        isSelectionMode,
        isFirstInGroup,
        isLastInGroup,
        messageReactions,
        onMessageReactionsClick,
        onBackgroundClick = onBackgroundClick,
        onClick = clickHandler,
        onLongClick = longClickHandler,
        onReplyAction = onReplyAction,
        onQuoteClick = onQuoteClick,
    ) {
        // Every value derived above is passed on in order, together with the Context read at the
        // top of this function.
        MessageBubbleBody(
            messageType,
            hasReplyReference,
            hasForwardReference,
            isSystemMessage,
            message,
            senderName,
            isEditing,
            isEmojiOnly,
            emojiCount,
            text,
            isSelected,
            showSenderName,
            showAvatar,
            time,
            status,
            fileTransferProgress,
            player,
            knownLoopersNameMap,
            metadata,
            replyPreview,
            footerText,
            replyMetadata,
            onAttachmentRetry,
            onAttachmentCancel,
            onMediaPlay,
            onMediaPause,
            onMediaOpen,
            onMessageLongClick,
            onLinkClick,
            onMentionClick,
            onAutoplayRequest,
            onLinkPreviewAction,
            context,
            bubbleColor,
            textColor,
            onMessageClick,
        )
    }
}

/**
 * Picks the view for one message from its kind and contents. The checks run in a fixed order:
 * channel message, event message, Admin type, unreplied task activity, meeting, voice memo, and
 * then the generic bubble. The first match wins, so a message that fits several categories shows
 * only the earliest one. Progress and metadata come in as collector functions that return
 * StateFlows. Only the branches that need them collect, so the other branches never subscribe.
 */
@Composable
fun renderMessageItem(
    message: Message,
    isMine: Boolean,
    isStatusHidden: Boolean,
    isSelected: Boolean = false,
    isSelectionMode: Boolean = false,
    isEditing: Boolean = false,
    isFirstInGroup: Boolean,
    isLastInGroup: Boolean = false,
    messageReactions: List<MessageReaction>,
    onMessageReactionsClick: (MessageReaction) -> Unit,
    isTranscriptionEnabled: Boolean = false,
    showSenderName: Boolean,
    showAvatar: Boolean,
    senderName: String?,
    replyPreview: String? = null,
    fileTransferProgressCollector: (String?) -> StateFlow<Float?>,
    messageMetadataCollector: (String) -> StateFlow<MessageMetadata?>,
    replyMetadata: MessageMetadata? = null,
    audioPlaybackPositionsByMessageId: Map<String, Long>,
    knownLoopersNameMap: LooperNameMap,
    searchQuery: String? = null,
    highlightSearch: Boolean = false,
    player: ExoPlayer?,
    onReplyAction: () -> Unit,
    onBackgroundClick: () -> Unit,
    onMessageClick: (Message, String?) -> Unit,
    onMessageLongClick: () -> Unit,
    onLinkClick: ((String) -> Unit)? = null,
    onMentionClick: ((String) -> Unit)? = null,
    onQuoteClick: (() -> Unit)? = null,
    onForwardedClick: (() -> Unit)? = null,
    onAudioPlaybackButtonClick: () -> Unit,
    onAdminAction: ((String) -> Unit)? = null,
    onAttachmentRetry: (() -> Unit)? = null,
    onAttachmentCancel: (() -> Unit)? = null,
    onMediaPlay: (() -> Unit)? = null,
    onMediaPause: (() -> Unit)? = null,
    onMediaOpen: (() -> Unit)? = null,
    onWaveformProgressChangeCompleted: (Float) -> Unit,
    onLinkPreviewAction: ((LinkData) -> Unit)? = null,
    onTranscriptionToggle: (() -> Unit)? = null,
    onWaveformTouch: () -> Unit,
    onTranscriptionClick: (Message) -> Unit,
    bubbleColor: Color?,
    textColor: Color?,
    footerText: String? = null,
    onAutoplayRequest: (String, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Keyed only on the message id, so the formatted time is computed once per message and not on
    // every recomposition.
    val time = remember(message.id) { message.formattedTime(context) }
    // A status is shown only on the user's own, non-system messages when status is not hidden. In
    // every other case it is null. For example, a message from someone else always gets null here.
    val shownStatus = remember(message, isMine, isStatusHidden) {
        if (message.isSystemMessage() || isStatusHidden || !isMine) null else message.status
    }
    // Channel messages are tested first, so they never reach the admin, task, meeting or
    // voice-memo checks.
    if (message is ChannelMessage) {
        com.bumptech.glide.c_2.a(
            message,
            senderName,
            isMine,
            isSelectionMode,
            bubbleColor,
            isSelected,
            fileTransferProgressCollector,
            messageMetadataCollector,
            onMediaPlay,
            onMediaPause,
            onMediaOpen,
            isFirstInGroup,
            isLastInGroup,
            onQuoteClick,
            onBackgroundClick,
            onMessageClick,
            onMessageLongClick,
            onMessageReactionsClick,
            onForwardedClick,
        )
    } else if (message is ChatMessage) {
        // Event messages receive no click, selection or reaction callbacks.
        EventMessageView(message.text, senderName, isMine, bubbleColor, message.content)
    } else if (message.type == MessageType.Admin) {
        // Turns the nullable admin callback into one that always exists. When onAdminAction is
        // null, an action does nothing.
        val onAction = remember(onAdminAction) {
            { value: String -> if (onAdminAction != null) onAdminAction(value) }
        }
        AdminMessage(message, knownLoopersNameMap, searchQuery, onAction)
    } else if (message.taskActivity() != null &&
        (message.taskActivity()?.replyState ?: message.defaultReplyState()) != ReplyState.Replied
    ) {
        // Task activities reach here only if their reply state, or the message's default reply
        // state when that is null, is not Replied. Replied ones fall through to the meeting,
        // voice-memo and bubble checks. The activity is read again because the condition above
        // does not pass on its result.
        val activity = message.taskActivity()
        if (activity != null) {
            val onClick = remember(onMessageClick, message) { { onMessageClick(message, null) } }
            TaskActivityMessage(
                message.id,
                time,
                shownStatus,
                isMine,
                isSelectionMode,
                activity,
                knownLoopersNameMap,
                onClick,
                onReplyAction,
            )
        }
    } else if (message.isMeeting()) {
        // If meetingInfo returns null even though isMeeting is true, this branch renders nothing
        // and does not fall through to the bubble.
        val meeting = message.meetingInfo()
        if (meeting != null) {
            val onClick = remember(onMessageClick, message) { { onMessageClick(message, null) } }
            com.bumptech.glide.d_2.x(
                message.id,
                time,
                shownStatus,
                isMine,
                isSelectionMode,
                meeting,
                onClick,
                onReplyAction,
            )
        }
    } else if (message.voiceMemo() != null) {
        // Voice memos collect their own metadata flow, keyed by message id, and pass the current
        // value straight to VoiceMemoMessage.
        val voiceMemo = message.voiceMemo()
        if (voiceMemo != null) {
            val voiceMetadata by messageMetadataCollector(message.id).collectAsState()
            val messageId = message.id
            val isPlayed = message.isPlayed
            // A missing duration is shown as 0.0 rather than left null.
            val duration = voiceMemo.duration ?: 0.0
            val currentMetadata = voiceMetadata
            // The transcription toggle is passed only when transcription is enabled. Otherwise the
            // view receives null.
            val onToggle = if (isTranscriptionEnabled) onTranscriptionToggle else null
            val onClick = remember(onMessageClick, message) { { onMessageClick(message, null) } }
            // A transcript action first reports the waveform position and then opens the
            // transcription. Both calls run in that order for each action.
            val onTranscriptAction = remember(message, onTranscriptionClick, onWaveformProgressChangeCompleted) {
                { progress: Float ->
                    onWaveformProgressChangeCompleted(progress)
                    onTranscriptionClick(message)
                }
            }
            VoiceMemoMessage(
                voiceMemo.waveform,
                voiceMemo.transcript,
                voiceMemo.transcriptStatus,
                isSelected,
                isSelectionMode,
                bubbleColor,
                messageId,
                isTranscriptionEnabled,
                duration,
                currentMetadata,
                time,
                audioPlaybackPositionsByMessageId,
                shownStatus,
                isMine,
                isFirstInGroup,
                isLastInGroup,
                messageReactions,
                onMessageReactionsClick,
                isPlayed,
                senderName,
                onReplyAction,
                onBackgroundClick,
                onClick,
                onMessageLongClick,
                onToggle,
                onTranscriptAction,
                onWaveformProgressChangeCompleted,
                onAudioPlaybackButtonClick,
                onQuoteClick,
                onWaveformTouch,
            )
        }
    } else {
        // Holds the emoji count produced by checkEmojiOnly. It is assigned inside the remember
        // block below, so it is written only when message.text changes.
        var emojiCount by remember { mutableIntStateOf(0) }
        // Placeholder messages are never treated as emoji-only. For text like two emoji and
        // nothing else, checkEmojiOnly returns true with a count of 2, and that count is stored.
        val isEmojiOnly = remember(message.text) {
            if (!message.isPlaceholder()) {
                val emojiInfo = checkEmojiOnly(message.text)
                emojiCount = emojiInfo.second
                emojiInfo.first
            } else {
                false
            }
        }
        // The transfer id picks which progress flow to collect. The collector accepts a nullable
        // id, so messages without a transfer are passed null.
        val transferProgressState = fileTransferProgressCollector(message.transferId()).collectAsState()
        val metadata by messageMetadataCollector(message.id).collectAsState()
        val currentEmojiCount = emojiCount
        val currentMetadata = metadata
        // The lambda reads the state only when it is called, so the read happens inside whichever
        // composable uses the progress, not here.
        val transferProgress = remember(transferProgressState) { { transferProgressState.value } }
        // The message is bound here, so the bubble gets a plain click handler that reports this
        // message with a null second argument.
        val onClick = remember(message, onMessageClick) { { onMessageClick(message, null) } }
        renderMessageBubble(
            message,
            isSelected,
            isSelectionMode,
            time,
            isMine,
            isEmojiOnly,
            currentEmojiCount,
            highlightSearch,
            searchQuery,
            isEditing,
            isFirstInGroup,
            isLastInGroup,
            messageReactions,
            onMessageReactionsClick,
            showSenderName,
            showAvatar,
            shownStatus,
            transferProgress,
            senderName,
            player,
            replyPreview,
            knownLoopersNameMap,
            currentMetadata,
            replyMetadata,
            onReplyAction,
            onBackgroundClick,
            onClick,
            onMessageLongClick,
            onLinkClick,
            onMentionClick,
            onQuoteClick,
            onAttachmentRetry,
            onAttachmentCancel,
            onMediaPlay,
            onMediaPause,
            onMediaOpen,
            onLinkPreviewAction,
            bubbleColor,
            textColor,
            footerText,
            onAutoplayRequest,
        )
    }
}

/**
 * Measures its content with TimestampedTextMeasurePolicy. The policy gets the width limit, line
 * limit and text direction. The defaults of Int.MAX_VALUE mean no limit on width or lines.
 */
@Composable
fun renderTextLayout(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    isRtl: Boolean = false,
    maxWidth: Int = Int.MAX_VALUE,
    content: @Composable () -> Unit,
) {
    // A new policy object is created on each composition from the current arguments.
    val measurePolicy = TimestampedTextMeasurePolicy(maxWidth, maxLines, isRtl)
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Shows message text with its time and optional status in the timestamped layout. Text direction
 * is detected from the text itself, and maxWidth keeps its default.
 */
@Composable
fun renderMessageText(
    modifier: Modifier = Modifier,
    maxLines: Int,
    text: CharSequence,
    style: TextStyle,
    time: String,
    status: MessageStatus2? = null,
    onTextClick: ((Int) -> Unit)?,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // The direction check runs on the plain-string form of the text, so styling spans do not
    // affect it.
    val isRtl = isRtlText(text.toString())
    renderTextLayout(modifier, maxLines, isRtl, content = {
        MessageTextBody(text, style, onTextClick, onClick, onLongClick, time, status)
    })
}

/**
 * Renders the single main content of a message inside a Box. A quote, when shown, replaces the
 * attachment entirely. Otherwise only the first attachment is used, and it is drawn as a file,
 * contact or location. With no attachments, the first link preview is drawn instead. Expanding
 * switches file attachments to the preview size and turns cropping off.
 */
@Composable
fun BoxScope.renderSingleAttachment(
    message: Message,
    width: Float,
    isExpanded: Boolean,
    showQuote: Boolean,
    isFirstInGroup: Boolean,
    isLastInGroup: Boolean,
    text: CharSequence,
    time: String,
    status: MessageStatus2?,
    fileTransferProgress: () -> Float?,
    player: ExoPlayer?,
    knownLoopersNameMap: LooperNameMap,
    metadata: MessageMetadata?,
    replyAuthorName: String?,
    replyText: String?,
    replyMetadata: MessageMetadata?,
    onMediaPlay: (() -> Unit)?,
    onMediaPause: (() -> Unit)?,
    onAttachmentRetry: (() -> Unit)?,
    onAttachmentCancel: (() -> Unit)?,
    onMediaOpen: (() -> Unit)?,
    onAttachmentLongClick: (() -> Unit)?,
    onAttachmentClick: (Attachment) -> Unit,
    onLinkPreviewAction: (LinkData) -> Unit,
    onSeek: ((Float, Boolean) -> Unit)?,
) {
    // This quote gets no click handler, unlike the one in renderMessage.
    if (showQuote) {
        QuotedMessage(
            message,
            replyAuthorName,
            replyText,
            AppTheme.colors.accent.primary,
            knownLoopersNameMap,
            replyMetadata,
        )
    } else {
        // An empty or null list goes to the link-preview branch. A non-empty list never shows link
        // previews.
        val attachments = message.attachments
        if (!attachments.isNullOrEmpty()) {
            // Any attachment after the first is ignored. An attachment that is not a file, contact
            // or location draws nothing.
            val attachment = message.attachments?.firstOrNull()
            if (attachment is FileAttachment) {
                // Keyed on isExpanded, so the size changes only on expand or collapse. A collapsed
                // attachment passes null and leaves sizing to the content box.
                val size = remember(isExpanded) { if (isExpanded) imagePreviewSize else null }
                // Inline media is always treated as first and not last in its group, whatever the
                // caller passed.
                val firstInGroup = if (attachment is InlineMediaAttachment) true else isFirstInGroup
                val lastInGroup = if (attachment is InlineMediaAttachment) false else isLastInGroup
                val onClick = remember(attachment, onAttachmentClick) { { onAttachmentClick(attachment) } }
                renderAttachment(
                    attachment = attachment,
                    size = size,
                    text = text,
                    time = time,
                    width = width,
                    isFirstInGroup = firstInGroup,
                    isLastInGroup = lastInGroup,
                    isInGroup = false,
                    isCropped = !isExpanded,
                    status = status,
                    fileTransferProgress = fileTransferProgress,
                    player = player,
                    metadata = metadata,
                    onMediaPlay = onMediaPlay,
                    onMediaPause = onMediaPause,
                    onAttachmentRetry = onAttachmentRetry,
                    onAttachmentCancel = onAttachmentCancel,
                    onMediaOpen = onMediaOpen,
                    onSeek = onSeek,
                    onClick = onClick,
                    onLongClick = onAttachmentLongClick,
                )
            } else if (attachment is ContactAttachment) {
                ContactAttachmentContent(attachment, knownLoopersNameMap)
            } else if (attachment is LocationAttachment) {
                LocationAttachmentView(attachment, width)
            }
        } else {
            val previews = metadata?.linkPreviews
            if (!previews.isNullOrEmpty()) {
                val haptic = LocalHapticFeedback.current
                val uriHandler = LocalUriHandler.current
                // Only the first preview entry in iteration order is collected and shown. The
                // others are ignored.
                val link = previews.values.first().collectAsState().value
                if (link != null) {
                    // The card is aligned inside the Box and gets the link-preview spacing below
                    // it.
                    val paddedModifier = paddedItem(
                        Modifier.align(T0.b_2.Y),
                        PaddingValues(bottom = Dimens.linkPreviewSpacing),
                        null,
                    )
                    val onOpen = remember(link, haptic, uriHandler) {
                        { openLink(link, haptic, uriHandler) }
                    }
                    val onAction = remember(onLinkPreviewAction, link) {
                        { onLinkPreviewAction(link) }
                    }
                    LinkPreviewCard(
                        paddedModifier.clickable(onClick = onOpen),
                        link,
                        false,
                        onActionClick = onAction,
                    )
                }
            }
        }
    }
}

/**
 * Decides whether text is made only of one to three emoji and returns that flag with the counted
 * emoji. Empty text, the two single-character inputs listed below, and any text containing a digit
 * return (false, 0) at once. Otherwise emoji are extracted and also removed from the text.
 * Zero-width joiners left in the remaining text are subtracted from the count. The check passes
 * only if nothing but variation selectors, joiners or whitespace is left. For example, "hi" with
 * one emoji leaves "hi" and gives (false, 1). Four emoji give (false, 4).
 */
fun checkEmojiOnly(input: String): Pair<Boolean, Int> {
    if (input.isEmpty() || input == "\u2640" || input == "\u2642") {
        return Pair(false, 0)
    }
    // Any digit rejects the text before emoji parsing, so text like "1 followed by an emoji" is
    // never counted as emoji-only.
    if (Regex("\\d").containsMatchIn(input)) {
        return Pair(false, 0)
    }
    val emojis = EmojiParser.extractEmojis(input)
    val emojiText = EmojiParser.removeAllEmojis(input)
    // Zero-width joiners merge several emoji into one visible glyph
    val zwjs = Regex("[\u200d]").findAll(emojiText).count()
    // Each joiner found is taken to merge two extracted emoji into one glyph, so the count drops
    // by one per joiner.
    val numEmoji = emojis.size - zwjs
    // Strips variation selectors and joiners. isBlank then also accepts leftover whitespace, so
    // emoji separated by spaces still count as emoji-only.
    val onlyEmojiLeft = Regex("[\ufe00-\ufe0f]|[\u200d]").replace(emojiText, "").isBlank()
    // The range check runs on the adjusted count. Zero emoji, or more than three, fails even when
    // no other text is left.
    return Pair(numEmoji in 1..3 && onlyEmojiLeft, numEmoji)
}

/**
 * Opens a link preview's URL.
 */
fun openLink(link: LinkData, haptic: HapticFeedback, uriHandler: UriHandler) {
    val url = link.url
    // A null URL does nothing at all, and no haptic pulse is played.
    if (url != null) {
        // The haptic pulse plays before the open attempt, so it plays even if opening then fails.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        // Any throwable from openUri, for example when no app can handle the URI, is logged with
        // the URL and not rethrown, so the click handler never sees it.
        runCatching { uriHandler.openUri(url) }
            .onFailure { AppLogger.error("Failed to open link: " + url, it) }
    }
}
