package app.chat.input

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.chat.menu.ChatBottomMenuItem
import app.model2.PublicUserProfile
import app.navigation.ChooseScheduledTimeScreenDestination
import app.theme.AppTheme
import app.ui.screens2.ScreenComposables
import app.ui5.ScheduleSendDialog
import chat.ui.ChatBottomMenu
import conversation.ChatEvent
import conversation.InputText
import menu.AttachmentMenuItem
import org.joda.time.DateTime
import routing.NavCommands
import ws.loops.common.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.chat.ChatViewModel
import kotlin.jvm.internal.Ref

/*
 * The chat's input bar in its composable form. ChatInputBarKt.kt is its compiled form (explicit Composer and change
 * bits, renamed library members) and stays out of the build; the callbacks keep that form's names. Built here: the emoji
 * button, the text field, the attachment and camera buttons, send (a long press opens the scheduled-send pop-up,
 * ScheduleSendDialog), the record button (the given RecordButton) with the recording bar (the given AudioRecordingBar)
 * and timer (RecordingTimer), and the edit's cancel and confirm buttons. The record button's lock (a drag upwards) is
 * not built: this view model has no member that enters the lock (README).
 */

/**
 * [isEditMode]: the field holds text to send (the send button shows, else the record button); [isLocked]: the emoji
 * picker is open (its button shows the keyboard icon); [isRecording]: a voice message is being recorded ([isPaused],
 * its loudness [level] from 0 to 1, its [duration] in seconds); [isEditing]: a sent message is being edited (cancel and
 * confirm take the attachment buttons' place); [isSchedulePopupVisible]: the scheduled-send pop-up shows.
 * [onTextChanged] hears each change of the text with the cursor and whether the user typed it,
 * [onTextSelectionChanged] each move of the cursor; [onImeMediaUriReceived] gets an image that the keyboard hands in.
 */
@Composable
fun ChatInputBar(
    messageTextEvents: Flow<InputText>,
    isRecording: Boolean,
    isEditMode: Boolean,
    isPaused: Boolean,
    level: Double,
    duration: Int,
    isLocked: Boolean,
    isEditing: Boolean,
    isSchedulePopupVisible: Boolean,
    onToggleMenuClick: () -> Unit,
    onSendButtonClick: () -> Unit,
    onPauseAudioRecordingClick: () -> Unit,
    onCameraButtonClick: () -> Unit,
    onEmojiKeyboardClick: () -> Unit,
    onAudioButtonClick: () -> Unit,
    onSwipeToCancel: () -> Unit,
    onTextChanged: (String, TextRange, Boolean) -> Unit,
    onTextSelectionChanged: (TextRange) -> Unit,
    onEditCancelled: () -> Unit,
    onEditConfirmed: () -> Unit,
    onRemoveAudioRecordingButtonClick: () -> Unit,
    onImeMediaUriReceived: (Uri) -> Unit,
    onSendScheduleMessageClick: (DateTime) -> Unit,
    onCustomScheduledMessageTimeClick: () -> Unit,
    onShowScheduleMessagePopUp: () -> Unit,
    onHideScheduleMessagePopUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val durationText = "%d:%02d".format(duration / 60, duration % 60)
    // the record button follows the finger while it is held; a tap shows its hint over it
    var offset by remember { mutableStateOf(Offset.Zero) }
    var showRecordInfo by remember { mutableStateOf(false) }
    Column(modifier.fillMaxWidth()) {
        if (isRecording) {
            ScreenComposables.AudioRecordingBar(
                Modifier, isPaused, level, duration, durationText,
                onRemoveAudioRecordingButtonClick, onSendButtonClick, onPauseAudioRecordingClick,
            )
        }
        Row(
            Modifier.fillMaxWidth().heightIn(min = 52.dp, max = 230.dp).padding(bottom = 4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            if (isRecording) {
                Row(Modifier.heightIn(min = 52.dp), verticalAlignment = Alignment.CenterVertically) { RecordingTimer(durationText) }
            } else {
                InputIconButton(if (isLocked) 2131231303 else 2131231283, null, "EmojiButton", onEmojiKeyboardClick)
            }
            Box(Modifier.weight(1f).heightIn(min = 52.dp, max = 230.dp), contentAlignment = Alignment.Center) {
                MessageTextField(messageTextEvents, onTextChanged, onTextSelectionChanged, onImeMediaUriReceived)
            }
            if (!isRecording && isEditing) {
                InputIconButton(2131231244, stringResource(2131886263), "EditModeDeniedButton", onEditCancelled)
                // confirm takes only a text to store
                InputIconButton(2131231252, stringResource(2131886344), "EditModeApproveButton", onClick = { if (isEditMode) onEditConfirmed() })
            } else if (!isRecording) {
                InputIconButton(2131231228, stringResource(2131886223), "ChatScreenAttachmentButton", onToggleMenuClick)
                if (!isEditMode) InputIconButton(2131231249, null, "ChatScreenCameraButton", onCameraButtonClick)
            }
            if (isEditMode && !isRecording && !isEditing) {
                Box {
                    InputIconButton(2131231384, stringResource(2131887236), "ChatScreenSendButton", onSendButtonClick, onShowScheduleMessagePopUp)
                    if (isSchedulePopupVisible) {
                        ScheduleSendDialog.show(onHideScheduleMessagePopUp, onSendScheduleMessageClick, onCustomScheduledMessageTimeClick)
                    }
                }
            } else if (!isEditing || isRecording) {
                // a long press starts a recording, a second one stops and sends it; dragged left, it is cancelled
                RecordButton(
                    { offset.x }, { offset.y }, showRecordInfo, { x, y -> offset = Offset(x, y) }, { showRecordInfo = it },
                    onAudioButtonClick, onSwipeToCancel, onLockModeEntered = {},
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun InputIconButton(icon: Int, description: String?, tag: String, onClick: () -> Unit, onLongClick: (() -> Unit)? = null) {
    Image(
        painterResource(icon),
        description,
        Modifier.testTag(tag).combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(14.dp).size(24.dp),
    )
}

/**
 * The rich text field ([RichEditText]): each change of its text goes to [onTextChanged] (typed by the user, or not
 * when it came from [messageTextEvents], which set the text and the cursor), each move of its cursor to
 * [onTextSelectionChanged]; an image that the keyboard commits goes to [onImeMediaUriReceived].
 */
@Composable
fun MessageTextField(
    messageTextEvents: Flow<InputText>,
    onTextChanged: (String, TextRange, Boolean) -> Unit,
    onTextSelectionChanged: (TextRange) -> Unit,
    onImeMediaUriReceived: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val textChanged by rememberUpdatedState(onTextChanged)
    val selectionChanged by rememberUpdatedState(onTextSelectionChanged)
    val mediaReceived by rememberUpdatedState(onImeMediaUriReceived)
    val isTyping = remember { Ref.BooleanRef().apply { element = true } }
    val field = remember {
        RichEditText(context, { mediaReceived(it) }, true).also {
            it.addTextChangedListener(MentionTextWatcher({ text, selection, typed -> textChanged(text, selection, typed) },
                it, isTyping, Ref.BooleanRef(), context))
            it.accessibilityDelegate = SelectionAccessibilityDelegate({ selection -> selectionChanged(selection) }, it)
        }
    }
    LaunchedEffect(messageTextEvents) {
        // the view is set on the main thread, whichever thread sent the text
        messageTextEvents.collect { input ->
            withContext(Dispatchers.Main.immediate) {
                isTyping.element = false
                field.setText(input.text)
                val cursor = input.cursorPosition.coerceIn(0, field.length())
                field.setSelection(cursor)
                // setText reported the cursor at the start; the cursor the text came with is told once it is placed
                textChanged(field.text.toString(), TextRange(cursor), false)
                isTyping.element = true
            }
        }
    }
    AndroidView({ field }, modifier.fillMaxWidth().testTag("MessageTextField"))
}

/** The loop's members whose names complete the "@" being typed; a tap on one puts the mention in the text. */
@Composable
fun MentionSuggestions(suggestions: List<PublicUserProfile>, onSelect: (PublicUserProfile) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        for (user in suggestions) {
            Text(
                user.name,
                Modifier.fillMaxWidth().testTag("MentionSuggestion").clickable { onSelect(user) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

/** The message that the next message answers, above the input: its sender and text, and a cancel. */
@Composable
fun QuotedMessagePreview(message: Message, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().testTag("QuotedMessage").padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(message.sender?.name.orEmpty(), style = AppTheme.typography.caption, color = AppTheme.colors.text.link)
            Text(message.text, maxLines = 2, color = AppTheme.colors.text.secondary)
        }
        InputIconButton(2131231244, stringResource(2131886263), "QuotedMessageCancel", onCancel)
    }
}

/**
 * The input bar over the chat's view model, with the quoted reply and the mention suggestions above it and the
 * attachment picker below: what the chat screen shows below its messages.
 */
@Composable
fun ChatInput(model: ChatViewModel, modifier: Modifier = Modifier) {
    val canSend by model.canSend.collectAsState()
    val isEmojiPickerVisible by model.isEmojiPickerVisible.collectAsState()
    val mentionSuggestions by model.mentionSuggestions.collectAsState()
    val isAttachmentPickerVisible by model.isAttachmentPickerVisible.collectAsState()
    val isRecording by model.isRecording.collectAsState()
    val isPaused by model.isRecordingPaused.collectAsState()
    val amplitude by model.recordingAmplitude.collectAsState()
    val duration by model.recordingDuration.collectAsState()
    val isEditing by model.isEditing.collectAsState()
    val isSchedulePopupVisible by model.isScheduledMessagePopupVisible.collectAsState()
    val quotedMessage by model.quotedMessage.collectAsState()
    val isQuotedMessageVisible by model.isQuotedMessageVisible.collectAsState()
    val text by model.draftText.collectAsState()
    Column(modifier) {
        quotedMessage?.takeIf { isQuotedMessageVisible }?.let { QuotedMessagePreview(it, model::resetComposer) }
        MentionSuggestions(mentionSuggestions, model::insertMention)
        ChatInputBar(
            messageTextEvents = model.textUpdates,
            isRecording = isRecording,
            // while editing, the message stays selected: its confirm takes any text that is not blank
            isEditMode = if (isEditing) text.isNotBlank() else canSend,
            isPaused = isPaused,
            // the recorder's amplitude (MediaRecorder.getMaxAmplitude) on the bar's scale
            level = amplitude / 32767.0,
            duration = duration,
            isLocked = isEmojiPickerVisible,
            isEditing = isEditing,
            isSchedulePopupVisible = isSchedulePopupVisible,
            onToggleMenuClick = { model.isAttachmentPickerVisible.update { !it } },
            onSendButtonClick = { if (isRecording) model.toggleAudioRecording() else model.sendTextMessage() },
            onPauseAudioRecordingClick = model::onPauseAudioRecordingClick,
            onCameraButtonClick = { model.onMenuItemClicked(AttachmentMenuItem.Camera) },
            onEmojiKeyboardClick = { model.setEmojiPickerVisible(!isEmojiPickerVisible) },
            onAudioButtonClick = model::toggleAudioRecording,
            onSwipeToCancel = { model.cancelRecording(false) },
            onTextChanged = model::onMessageTextChange,
            onTextSelectionChanged = model::onTextSelectionChanged,
            onEditCancelled = model::cancelEdit,
            onEditConfirmed = model::onEditConfirmed,
            onRemoveAudioRecordingButtonClick = { model.cancelRecording(true) },
            onImeMediaUriReceived = model::sendMediaMessage,
            onSendScheduleMessageClick = { model.sendTextMessage(it) },
            onCustomScheduledMessageTimeClick = { model.navigator.navigate(NavCommands.fromRoute(ChooseScheduledTimeScreenDestination.route)) },
            onShowScheduleMessagePopUp = { model.setScheduledMessagePopupVisible(true) },
            onHideScheduleMessagePopUp = { model.setScheduledMessagePopupVisible(false) },
        )
        // the attachment picker: an entry closes it; the gallery picks photos and videos (through the screen), the
        // others go to the view model (files through the screen)
        ChatBottomMenu(Modifier.fillMaxWidth(), isAttachmentPickerVisible) { item ->
            model.hideAttachmentPicker()
            if (item == ChatBottomMenuItem.gallery) model.uiEvents.trySend(ChatEvent.OpenMediaPicker) else model.onMenuItemClicked(item)
        }
    }
}
