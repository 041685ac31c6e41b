/*
 * Lays out the chat screen's body and the uploads sheet below it from states that ChatScreen owns.
 * Those states arrive as State holders and are read through .value while composing, so a change in
 * any of them recomposes the part that reads it. Taps, long presses and menu entries go straight
 * to ChatViewModel methods rather than changing state here. The list scrolls by item index, from
 * the listEvents flow, and the scroll button sends index 0 into the view model's own listEvents.
 * MessageRow draws one message, MessageMenu draws the menu for a single selected message, and
 * MenuEntry routes every menu button through onMenuItemClicked.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.media3.exoplayer.ExoPlayer
import app.channel.channelDisplayName
import app.chat.input.ChatInput
import app.chat.input.SheetMinHeight
import app.chat.menu.MenuItem
import app.model2.Attachment
import app.model2.AttachmentType
import app.model2.DateHeaderMessage
import app.model2.FileAttachmentVariant
import app.model2.MessageReaction
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens
import conversation.SelectedMessageInfo
import domain.MessageStatus2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import menu.DeleteMenuItem
import menu.MessageMenuItem
import org.joda.time.format.DateTimeFormat
import uimodel.MessageUiState
import uploads.PendingUpload
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * The chat's body, as ChatScreen hands it the screen's states: the loop's name, its messages (newest at the bottom of a
 * reversed list, each with its sender, time, text, attachments, reactions and, for one's own, its read state) and,
 * while a message is selected, the message menu; under them the input bar (where the loop takes one's messages). The other states are the input's, the player's and the sheet's, which
 * this list does not read.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNUSED_PARAMETER", "LongParameterList")
@Composable
internal fun ChatContent(
    padding: PaddingValues,
    channel: State<Channel?>,
    model: ChatViewModel,
    showChannelMenu: MutableState<Boolean>,
    isEditing: State<Boolean>,
    overlayOpen: State<Boolean>,
    isPrivate: Boolean,
    isBroadcast: Boolean,
    isGroup: Boolean,
    isSupport: Boolean,
    listEvents: Flow<Int>,
    view: View,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    density: Density,
    focusRequester: FocusRequester,
    isLoadingHistory: State<Boolean>,
    readReceipts: State<Map<String, Set<String>>>,
    reactions: State<Map<String, List<MessageReaction>>>,
    canSendMessages: Boolean,
    listState: LazyListState,
    currentUserId: String,
    player: ExoPlayer,
    playingIndex: State<Int?>,
    members: State<ImmutableList<PublicUserProfile>>,
    onHorizontalScrollUpdate: (Int) -> Unit,
    pendingMessageId: MutableState<String?>,
    messages: State<ImmutableList<Message>>,
    selectedMessages: State<Map<String, SelectedMessageInfo>>,
    unreadCount: State<Int>,
    uploads: State<Map<String, PendingUpload>>,
    translations: State<Map<String, String>>,
    hasCurrentUser: State<Boolean>,
    playbackProgress: State<Map<String, Int>>,
    playbackDuration: State<Long>,
    typingUsers: State<ImmutableList<PublicUserProfile>>,
    playbackSpeed: State<Float>,
    anchorIndex: MutableIntState,
    anchorOffset: MutableIntState,
    highlightFrom: MutableIntState,
    highlightTo: MutableIntState,
    highlightVersion: MutableIntState,
    isInputFocused: State<Boolean>,
    isMessageMenuOpen: State<Boolean>,
    sheetOffset: MutableFloatState,
    isScrolledToBottom: State<Boolean>,
    isListReady: MutableState<Boolean>,
    draftText: State<String>,
    showSheetOptions: MutableState<Boolean>,
    isChannelAdmin: State<Boolean>,
    mentionSuggestions: State<ImmutableList<PublicUserProfile>>,
    linkPreview: State<Any?>,
    quotedMessage: State<Message?>,
    quotedPreview: State<MessageUiState?>,
    typingText: State<String?>,
    scheduledMessages: State<ImmutableMap<String, Message>>,
    pinnedMessages: State<ImmutableList<Message>>,
    isOffline: State<Boolean>,
    isRecordingVoice: State<Boolean>,
    pollDrafts: State<Map<String, String>>,
    isUploadsSheetVisible: MutableState<Boolean>,
    menuOffset: MutableState<DpOffset>,
    toolbarHeight: MutableState<Dp>,
    context: Context,
    inputHeight: MutableState<Dp>,
    isSearchOpen: State<Boolean>,
    showEmojiPanel: State<Boolean>,
    showSchedulePicker: MutableState<Boolean>,
    isMuted: State<Boolean>,
    attachmentsEnabled: State<Boolean>,
    selectionMode: State<Boolean>,
    visibleItemCount: MutableIntState,
    firstItemOffset: MutableIntState,
    listSize: MutableState<IntSize>,
    headerHeight: MutableIntState,
    isSheetLocked: State<Boolean>,
) {
    // Each index from listEvents is scrolled to with an animation; with the reversed layout, index
    // 0 is the bottom item, the newest. Keying the effect on the flow restarts collection when
    // ChatScreen hands in a different flow instance.
    LaunchedEffect(listEvents) { listEvents.collect { listState.animateScrollToItem(it) } }
    // The title, menus and input keep their natural height; the list's Box takes weight 1 and gets
    // whatever height is left between them.
    Column(Modifier.padding(padding).fillMaxSize()) {
        // The title is empty while the channel state is still null; a tap on it goes to
        // onTitleClick.
        Text(
            channel.value?.let { channelDisplayName(it, null, context, false) }.orEmpty(),
            Modifier.fillMaxWidth().clickable { model.onTitleClick() }.padding(Dimens.SpacingMedium).testTag("ChatTitle"),
            style = AppTheme.typography.titleMedium,
            color = AppTheme.colors.text.primary,
        )
        // This is collected once here and read by every row, so when playback moves to another
        // message only the rows that read it redraw their play or stop glyph.
        val playingAudioMessageId by model.playingAudioMessageId.collectAsState()
        // a tap on the list's empty area goes to the view model (the keyboard hides); the button scrolls to the newest
        Box(Modifier.weight(1f).pointerInput(Unit) { detectTapGestures { model.onChatAreaClicked(null) } }) {
        // reverseLayout draws the first item at the bottom, so the list opens at the newest
        // message and grows upwards.
        LazyColumn(Modifier.fillMaxSize().testTag("ChatMessages"), state = listState, reverseLayout = true) {
            // Keying by message id keeps each row's state and the scroll position with its message
            // as items are inserted above or below. The ids must be unique, because LazyColumn
            // rejects a key that is used twice.
            items(messages.value, key = { it.id }) { message ->
                if (message is DateHeaderMessage) {
                    // A date header is only a caption line; it has no click, selection or long
                    // press.
                    Text(message.text, Modifier.fillMaxWidth().padding(Dimens.SpacingSmall), style = AppTheme.typography.caption)
                } else if (message.channelId.isNotEmpty()) {
                    // Selection is looked up by message id, and the same flag drives both the
                    // highlight and the long-press toggle below. A long press on a selected row
                    // therefore passes false and deselects it.
                    val selected = message.id in selectedMessages.value
                    // A message missing from the receipt or reaction maps gets empty collections.
                    // A message with a null sender never counts as one's own, because a null id
                    // does not equal currentUserId. A play tap stops the message if it is the one
                    // playing, else starts it.
                    MessageRow(
                        message = message,
                        readIds = readReceipts.value[message.id].orEmpty(),
                        reactions = reactions.value[message.id].orEmpty(),
                        isMine = message.sender?.id == currentUserId,
                        isSelected = selected,
                        isPlaying = message.id == playingAudioMessageId,
                        onPlayClick = { if (message.id == playingAudioMessageId) model.stopAudioPlayback() else model.playAudioMessage(message) },
                        modifier = Modifier.combinedClickable(
                            onLongClick = { model.setMessageSelected(message, !selected, false) },
                            onClick = { model.onMessageClicked(message, null) },
                        ),
                    )
                }
            }
        }
        // The button shows only when the list is not at its bottom; its tap queues index 0 on the
        // view model, which scrolls back to the newest message.
        ScrollIndicator(!isScrolledToBottom.value, isUploadsSheetVisible.value, 0) { model.listEvents.trySend(0) }
        }
        // The selection map is read once so that the size check and the forward check below both
        // see the same map.
        val selected = selectedMessages.value
        // The full menu needs exactly one selected message. With several selected, only the
        // forward row can show, and it hides if any selected message is not forwardable.
        if (isMessageMenuOpen.value && selected.size == 1) {
            // size is 1 here, so single() returns that one entry.
            MessageMenu(model, selected.values.single())
        } else if (selectionMode.value && selected.values.all { it.isForwardable }) {
            // several messages selected (a tap adds one): the forwards pass them on together
            Row(Modifier.fillMaxWidth().background(AppTheme.colors.surface.raised).testTag("ChatMessageMenu")) {
                // These are the same four forward entries, in the same order, as MessageMenu shows
                // for a single message; the view model decides what each one passes on.
                for (forward in listOf(MessageMenuItem.Forward, MessageMenuItem.ForwardToNewLoop, MessageMenuItem.ForwardAsTodo, MessageMenuItem.ExternalShare)) {
                    MenuEntry(forward, model)
                }
            }
        }
        // Without send rights, no input bar is drawn, and with it go the quoted preview and the
        // mention suggestions that ChatInput places above the bar.
        if (canSendMessages) ChatInput(model)
        // the room of the input panel (the emoji picker, drawn over the screen's bottom by InputPanelHost)
        if (showEmojiPanel.value) Spacer(Modifier.height(SheetMinHeight))
    }
}

/**
 * A 24-hour clock pattern: an instant at 9:05 in the evening prints as "21:05". Joda formatters
 * are immutable, so a single shared instance serves every row.
 */
private val timeFormat = DateTimeFormat.forPattern("HH:mm")

/** The attachment's kind as the realm stores it: a FileAttachmentVariant is a GIF. */
private val Attachment.kindName: String get() = (if (this is FileAttachmentVariant) AttachmentType.GIF else type).name

/**
 * One message: its sender and time, its text, its attachments (an audio message's with its play or stop control,
 * [isPlaying] and [onPlayClick]), its reactions and, for one's own, its read state.
 */
@Composable
private fun MessageRow(
    message: Message,
    readIds: Set<String>,
    reactions: List<MessageReaction>,
    isMine: Boolean,
    isSelected: Boolean,
    isPlaying: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so its click and long press cover the whole row, padding
    // included. Own messages align to the end and others' to the start.
    Column(
        modifier
            .fillMaxWidth()
            .background(if (isSelected) AppTheme.colors.surface.highlight else AppTheme.colors.background)
            .padding(horizontal = Dimens.SpacingMedium, vertical = Dimens.SpacingSmall)
            .testTag("ChatMessage"),
        horizontalAlignment = if (isMine) Alignment.End else Alignment.Start,
    ) {
        // A message with no sender shows an empty name next to its time.
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingSmall)) {
            Text(message.sender?.name.orEmpty(), style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
            Text(timeFormat.print(message.createdAt), style = AppTheme.typography.caption, color = AppTheme.colors.text.tertiary)
        }
        // Messages that carry only attachments get no empty text line.
        if (message.text.isNotEmpty()) Text(message.text, color = AppTheme.colors.text.primary)
        // Only audio messages get the play control. Its glyph and its content description both
        // flip with isPlaying, so tests can find it by the "playButton" tag in either state.
        if (message.type == MessageType.Audio) {
            Text(
                if (isPlaying) "■" else "▶",
                Modifier.testTag("playButton").clickable(onClick = onPlayClick).padding(Dimens.SpacingSmall)
                    .semantics { contentDescription = if (isPlaying) "stop" else "play" },
                color = AppTheme.colors.brand.primary,
            )
        }
        // A null attachment list counts as none. Each attachment is shown by its kind name, so a
        // FileAttachmentVariant reads "GIF".
        for (attachment in message.attachments.orEmpty()) {
            Text(attachment.kindName, style = AppTheme.typography.caption, color = AppTheme.colors.text.link)
        }
        if (reactions.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingXSmall)) {
                // groupBy keeps the order in which each reaction first appears. For reactions [a,
                // b, a] this shows "a 2" and then "b", since a count is added only when more than
                // one person sent the same reaction.
                for ((reaction, senders) in reactions.groupBy { it.reaction }) {
                    Text(if (senders.size > 1) "$reaction ${senders.size}" else reaction, Modifier.testTag("ChatReaction"))
                }
            }
        }
        // The sender's own id is removed from the readers first. For readers {sender} the set
        // becomes empty and the message's delivery status is used; for readers {sender, u2} the
        // state is Read. With a null sender, nothing is removed.
        if (isMine) {
            // read once someone else read it; else its delivery state
            val state = if ((readIds - message.sender?.id).isNotEmpty()) MessageStatus2.Read else message.status
            // Read and Delivered both show a double tick and differ only by colour. Sending shows
            // an ellipsis, and any other status shows a single tick; the content description
            // carries the status name.
            Text(
                if (state == MessageStatus2.Read || state == MessageStatus2.Delivered) "✓✓" else if (state == MessageStatus2.Sending) "…" else "✓",
                Modifier.semantics { contentDescription = state.name },
                style = AppTheme.typography.caption,
                color = if (state == MessageStatus2.Read) AppTheme.colors.brand.primary else AppTheme.colors.text.tertiary,
            )
        }
    }
}

/**
 * The selected message's menu: a reaction (the recent emojis), reply, reply in private (another's message), copy, edit
 * (one's own text or media), forward, forward to a new loop, forward as a to-do and share (where it can be passed on),
 * message info and, for one's own message, delete (which asks first). The view model's menu handler runs each entry.
 */
@Composable
private fun MessageMenu(model: ChatViewModel, info: SelectedMessageInfo) {
    // The recent emojis are collected as state, so the reaction row redraws when the list changes.
    val emojis = model.recentEmojis.collectAsState()
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface.raised).testTag("ChatMessageMenu")) {
        Row {
            for (emoji in emojis.value) {
                // A tap sends that emoji through sendReaction, and this menu passes no message
                // with it.
                TextButton(onClick = { model.sendReaction(emoji) }) { Text(emoji) }
            }
        }
        // Reply is always offered. Reply in private needs someone else's message, and copy and
        // edit follow the flags on SelectedMessageInfo.
        Row {
            MenuEntry(MessageMenuItem.Reply, model)
            if (!info.isMine) MenuEntry(MessageMenuItem.ReplyInPrivate, model)
            if (info.isCopyable) MenuEntry(MessageMenuItem.Copy, model)
            if (info.isEditable) MenuEntry(MessageMenuItem.Edit, model)
        }
        // The forward entries depend on isForwardable alone. Info is always shown, and Delete
        // shows only when isDeletable is set.
        Row {
            if (info.isForwardable) {
                for (forward in listOf(MessageMenuItem.Forward, MessageMenuItem.ForwardToNewLoop, MessageMenuItem.ForwardAsTodo, MessageMenuItem.ExternalShare)) {
                    MenuEntry(forward, model)
                }
            }
            MenuEntry(MessageMenuItem.Info, model)
            if (info.isDeletable) MenuEntry(DeleteMenuItem.Delete, model)
        }
    }
}

@Composable
private fun MenuEntry(item: MenuItem, model: ChatViewModel) {
    // When an item has no test tag, its title resource id, written as text, becomes the tag.
    TextButton(onClick = { model.onMenuItemClicked(item) }, Modifier.testTag(item.testTag ?: item.titleRes.toString())) {
        Text(stringResource(item.titleRes))
    }
}

/** The sheet under the chat: one's files still being sent, each by its message. */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ColumnScope.ChatSheetContent(
    isGroup: Boolean,
    canSendMessages: Boolean,
    scaffoldState: BottomSheetScaffoldState,
    allUploadsFinished: Boolean,
    model: ChatViewModel,
    showSheetOptions: MutableState<Boolean>,
    uploads: State<Map<String, PendingUpload>>,
) {
    // Each pending upload gets one line, in the map's iteration order. The line lists its
    // message's attachment kinds joined by ", ", and finished uploads are dimmed to the secondary
    // text colour.
    for (upload in uploads.value.values) {
        Text(
            upload.message.attachments.orEmpty().joinToString { it.kindName },
            Modifier.fillMaxWidth().padding(Dimens.SpacingMedium),
            color = if (upload.isUploaded) AppTheme.colors.text.secondary else AppTheme.colors.text.primary,
        )
    }
}
