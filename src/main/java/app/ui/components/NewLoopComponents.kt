/*
 * Provides the pieces of the new-loop form. They include a frameless text field with a placeholder
 * and a length cap, a focus-on-show modifier, a spinner button, a modal sheet wrapper, the members
 * section, a notify switch and the first-message bar. The caller owns the state and passes it in
 * with callbacks. LoopMessageBar is the exception, because it keeps its own text. AppTextField is
 * the input shared by the members search and the message bar.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.contacts.model.Contact
import app.contacts.model.SelectedContacts
import app.theme.AppTheme
import kotlinx.coroutines.launch
import ws.loops.app.R

/** A text field without a frame: the [placeholder] while it is empty, at most [maxLength] characters. */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = AppTheme.typography.body.copy(color = AppTheme.colors.text.primary),
    backgroundColor: Color = AppTheme.colors.surface.field,
    placeholder: String,
    maxLength: Int = Int.MAX_VALUE,
    minHeight: Dp = Dp.Unspecified,
    maxHeight: Dp = Dp.Unspecified,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Input is cut to maxLength before it reaches onValueChange. With maxLength 5, pasting
    // "abcdefgh" into an empty field reports "abcde". The default Int.MAX_VALUE never cuts.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier.background(backgroundColor).heightIn(minHeight, maxHeight),
        textStyle = textStyle,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { field ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder checks value, which is the caller's state. It uses the field's
                // text style in the tertiary colour.
                if (value.isEmpty()) Text(placeholder, color = AppTheme.colors.text.tertiary, style = textStyle)
                // The field is drawn after the placeholder, so the typed text and cursor sit on
                // top in the same box.
                field()
            }
        },
    )
}

/** The field asks for the focus once it shows. */
fun Modifier.autoFocus(): Modifier = composed {
    // The remembered requester keeps the same key, so recomposition does not restart the effect.
    val requester = remember { FocusRequester() }
    // runCatching stops requestFocus from throwing when the requester is not attached yet. The
    // focus then stays where it was.
    LaunchedEffect(requester) { runCatching { requester.requestFocus() } }
    focusRequester(requester)
}

/** The gap between a form's sections (app.ui5's). */
@Composable
fun SectionSpacer() = app.ui5.SectionSpacer()

/** [content], with [sheetContent] in a modal sheet over it while [sheetState] shows it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetLayout(
    sheetState: SheetState,
    sheetElevation: Dp,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // hide() suspends, but onDismissRequest is a plain callback, hence the scope.
    val scope = rememberCoroutineScope()
    content()
    // The sheet stays composed while it is on screen or its target is not Hidden, so it is present
    // for the hide animation. It leaves composition only when it is fully hidden and has nowhere
    // to go.
    if (sheetState.isVisible || sheetState.targetValue != SheetValue.Hidden) {
        // The elevation is applied as tonal elevation, which tints the sheet's surface.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { sheetState.hide() } },
            sheetState = sheetState,
            tonalElevation = sheetElevation,
            content = sheetContent,
        )
    }
}

/** The screen's main button: [text], a spinner in its place while [isLoading]. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, contentPadding: PaddingValues, enabled: Boolean, isLoading: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(AppTheme.colors.brand.main),
    ) {
        // isLoading only swaps the label for a 16 dp spinner. The button stays enabled as passed.
        if (isLoading) CircularProgressIndicator(Modifier.size(16.dp), color = AppTheme.colors.text.inverted) else Text(text)
    }
}

/**
 * The loop's members: the [title], the chosen people in a row that scrolls (a tap on one removes them), and while
 * [isPickingMembers] the search field ([searchHint]) with Done; otherwise a tap on the section starts picking.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MembersSection(
    scrollState: ScrollState,
    isPickingMembers: Boolean,
    title: String,
    searchHint: String,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    selectedIds: Set<String>,
    selectedContacts: SelectedContacts,
    onRemoveContact: (Contact) -> Unit,
    onPickingMembersChange: (Boolean) -> Unit,
    onAddMembersClick: () -> Unit,
    onDoneClick: () -> Unit,
) {
    // Taps on the row count only while members are not being picked. Because padding comes after
    // clickable, the side padding is tappable as well.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = !isPickingMembers, onClick = onAddMembersClick).padding(horizontal = 16.dp).testTag("MembersSection"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = AppTheme.colors.text.secondary)
        // The weight gives the chips whatever width the title leaves. The caller's scrollState
        // lets a long row run past it.
        Row(Modifier.weight(1f).horizontalScroll(scrollState), verticalAlignment = Alignment.CenterVertically) {
            for (contact in selectedContacts) {
                // A tap hands the contact to onRemoveContact, and the section itself removes
                // nothing.
                Text(
                    contact.name,
                    Modifier.padding(start = 8.dp).background(AppTheme.colors.surface.raised).clickable { onRemoveContact(contact) }.padding(4.dp),
                    color = AppTheme.colors.text.primary,
                )
            }
            if (isPickingMembers) {
                Spacer(Modifier.width(8.dp))
                AppTextField(Modifier.width(160.dp), searchQuery, onSearchQueryChange, placeholder = searchHint, singleLine = true)
            }
        }
    }
}

/** Whether the members are told of the new loop: a labelled switch. */
@Composable
fun NotifyMembersRow(modifier: Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight pushes the switch to the row's end. The switch shows only what checked holds.
        Text(stringResource(R.string.notify_members), Modifier.weight(1f), color = AppTheme.colors.text.primary)
        Switch(checked, onCheckedChange)
    }
}

/**
 * The first message of the loop: a field whose text goes to [onMessageChange] and, while [showSendButton] and the
 * text is not blank, a send button ([onSendClick]). Once the loop is made ([isCreated]) it shows no more.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoopMessageBar(
    focusRequester: FocusRequester,
    isKeyboardVisible: Boolean,
    isCreated: Boolean,
    isExpanded: Boolean,
    showSendButton: Boolean,
    selectedCount: Int,
    onSendClick: () -> Unit,
    onMessageChange: (String) -> Unit,
    onExpandedChange: (Boolean) -> Unit,
) {
    // Returning before remember means the text is dropped once the loop is created.
    if (isCreated) return
    // The text is kept locally to decide whether to show send, and the caller hears of it only
    // through onMessageChange.
    var text by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(8.dp).testTag("LoopMessageBar"), verticalAlignment = Alignment.CenterVertically) {
        // The caller's focusRequester is attached here, so it can move the focus into this field.
        AppTextField(
            Modifier.weight(1f).focusRequester(focusRequester).padding(8.dp),
            text,
            { text = it; onMessageChange(it) },
            placeholder = stringResource(R.string.loop_first_message_hint),
        )
        // Send shows only when it is allowed and the text is not all whitespace: "  " hides it,
        // and " a" shows it. onSendClick gets no text.
        if (showSendButton && text.isNotBlank()) {
            IconButton(onClick = onSendClick) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null, tint = AppTheme.colors.brand.main) }
        }
    }
}
