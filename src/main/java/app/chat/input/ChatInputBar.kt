package app.chat.input

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.model2.PublicUserProfile
import chat.ui.ChatBottomMenu
import conversation.InputText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.chat.ChatViewModel
import kotlin.jvm.internal.Ref

/*
 * The chat's input bar in its composable form. ChatInputBarKt.kt is its compiled form (explicit Composer and change
 * bits, renamed library members) and stays out of the build; the parameters keep that form's names and order, for
 * the parts built here: the emoji button, the text field, the attachment button and the send button. The recording
 * panel and the record button (drag to lock or cancel), the scheduled-send pop-up, the camera button and the edit
 * buttons of the compiled form are not built (README).
 */

/**
 * [isEditMode]: the field holds text to send (the send button shows); [isLocked]: the emoji picker is open (its
 * button shows the keyboard icon); [onTextChanged] hears each change of the text with the cursor and whether the
 * user typed it, [onTextSelectionChanged] each move of the cursor; [onImeMediaUriReceived] gets an image that the
 * keyboard hands in.
 */
@Composable
fun ChatInputBar(
    messageTextEvents: Flow<InputText>,
    isEditMode: Boolean,
    isLocked: Boolean,
    onToggleMenuClick: () -> Unit,
    onSendButtonClick: () -> Unit,
    onEmojiKeyboardClick: () -> Unit,
    onTextChanged: (String, TextRange, Boolean) -> Unit,
    onTextSelectionChanged: (TextRange) -> Unit,
    onImeMediaUriReceived: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().heightIn(min = 52.dp, max = 230.dp).padding(bottom = 4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        InputIconButton(if (isLocked) 2131231303 else 2131231283, null, "EmojiButton", onEmojiKeyboardClick)
        Box(Modifier.weight(1f).heightIn(min = 52.dp, max = 230.dp), contentAlignment = Alignment.Center) {
            MessageTextField(messageTextEvents, onTextChanged, onTextSelectionChanged, onImeMediaUriReceived)
        }
        InputIconButton(2131231228, stringResource(2131886223), "ChatScreenAttachmentButton", onToggleMenuClick)
        if (isEditMode) {
            InputIconButton(2131231384, stringResource(2131887236), "ChatScreenSendButton", onSendButtonClick)
        }
    }
}

@Composable
private fun InputIconButton(icon: Int, description: String?, tag: String, onClick: () -> Unit) {
    Image(
        painterResource(icon),
        description,
        Modifier.testTag(tag).clickable(onClick = onClick).padding(14.dp).size(24.dp),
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

/**
 * The input bar over the chat's view model, with the mention suggestions above it and the attachment picker below:
 * what the chat screen shows below its messages.
 */
@Composable
fun ChatInput(model: ChatViewModel, modifier: Modifier = Modifier) {
    val canSend by model.canSend.collectAsState()
    val isEmojiPickerVisible by model.isEmojiPickerVisible.collectAsState()
    val mentionSuggestions by model.mentionSuggestions.collectAsState()
    val isAttachmentPickerVisible by model.isAttachmentPickerVisible.collectAsState()
    Column(modifier) {
        MentionSuggestions(mentionSuggestions, model::insertMention)
        ChatInputBar(
            messageTextEvents = model.textUpdates,
            isEditMode = canSend,
            isLocked = isEmojiPickerVisible,
            onToggleMenuClick = { model.isAttachmentPickerVisible.update { !it } },
            onSendButtonClick = model::sendTextMessage,
            onEmojiKeyboardClick = { model.setEmojiPickerVisible(!isEmojiPickerVisible) },
            onTextChanged = model::onMessageTextChange,
            onTextSelectionChanged = model::onTextSelectionChanged,
            onImeMediaUriReceived = model::sendMediaMessage,
        )
        // the attachment picker: an entry closes it and goes to the view model (files and the camera through the screen)
        ChatBottomMenu(Modifier.fillMaxWidth(), isAttachmentPickerVisible) { item ->
            model.hideAttachmentPicker()
            model.onMenuItemClicked(item)
        }
    }
}
