/*
 * Renders one of two bottom-sheet bodies from a single holder, picked by which public constructor
 * built it. The chat constructor stores variant 0 and draws ChatBottomBar from the chat list
 * state, the current selected-messages map and a callback bound to the view model, but skips it
 * while isContentHidden reports true for composeState. The sheet-item constructor stores variant 1
 * and draws SheetItemContent with an action that forwards the value and then sets composeState to
 * false. Fields are typed Any and cast back in renderContent, so each field's real type depends on
 * the variant.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ws.loops.app.ui.chat.ChatBottomBar
import ws.loops.app.ui.chat.ChatListState
import ws.loops.app.ui.sheet.SheetColumnScope
import ws.loops.app.ui.sheet.SheetContentState
import ws.loops.app.ui.sheet.SheetItemContent
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.SheetItem

/**
 * The generic fields change meaning per variant: messageListState is a ChatListState or a
 * SheetContentState, actionTarget a ChatViewModel or a SheetItem, and stateOrCallback a State of a
 * map or an (Any?) -> Unit. The constructor is private so only the two typed constructors can pair
 * them, which keeps the casts in renderContent from failing.
 */
class BottomSheetContentLambda private constructor(
    private val variant: Int,
    private val messageListState: Any,
    private val showBar: Boolean,
    private val isEnabled: Boolean,
    private val insetBottomPadding: Boolean,
    private val actionTarget: Any,
    private val stateOrCallback: Any,
    private val composeState: MutableState<Boolean>,
) {

    constructor(
        sheetState: SheetContentState,
        showBar: Boolean,
        isEnabled: Boolean,
        insetBottomPadding: Boolean,
        item: SheetItem,
        onAction: (Any?) -> Unit,
        composeState: MutableState<Boolean>,
    ) : this(1, sheetState, showBar, isEnabled, insetBottomPadding, item, onAction, composeState)

    constructor(
        showBar: Boolean,
        isEnabled: Boolean,
        chatListState: ChatListState,
        insetBottomPadding: Boolean,
        chatViewModel: ChatViewModel,
        composeState: MutableState<Boolean>,
        selectedMessagesState: MutableState<Map<*, *>>,
    ) : this(0, chatListState, showBar, isEnabled, insetBottomPadding, chatViewModel, selectedMessagesState, composeState)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderContent(scope: SheetColumnScope) {
        if (variant == 0) {
            if (!isContentHidden(composeState)) {
                val chatListState = messageListState as ChatListState
                // Reading value during composition ties the bar to the selection state, so it
                // recomposes when the selected map changes.
                val selectedMessagesMap = (stateOrCallback as State<Map<*, *>>).value
                val chatViewModel = actionTarget as ChatViewModel
                // Keyed on the view model, so the same callback object survives recompositions and
                // is rebuilt only when the view model changes.
                val onItemAction = remember(chatViewModel) { ChatViewModelCallbackRef(chatViewModel, 6) }
                ChatBottomBar(
                    showBar,
                    isEnabled,
                    chatListState,
                    selectedMessagesMap,
                    insetBottomPadding,
                    onItemAction,
                )
            }
        } else {
            // Any variant other than 0 takes this branch, which assumes the sheet-item constructor
            // built the object.
            val sheetState = messageListState as SheetContentState
            val isActive = sheetState.isActive
            val item = actionTarget as SheetItem
            val onAction = stateOrCallback as (Any?) -> Unit
            // The wrapper runs the caller's action first and only then sets composeState to false;
            // it is rebuilt only when onAction changes.
            val onActionFn = remember(onAction) {
                { value: Any? ->
                    onAction(value)
                    composeState.value = false
                }
            }
            SheetItemContent(
                showBar,
                isEnabled,
                isActive,
                insetBottomPadding,
                sheetState.content,
                sheetState.options,
                item,
                onActionFn,
            )
        }
    }
}
