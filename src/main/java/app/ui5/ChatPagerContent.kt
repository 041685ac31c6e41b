package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.closures.SignInIntentLambda
import app.chat.ui.ChatScreen
import app.reorderable.StateValueSetter
import app.ui.bookmarks.BookmarkedMessagesScreen
import app.ui.files.FileList
import m7.o_2
import ob.h_2
import ui.TodoScreenContent
import ws.loops.app.viewModel.chat.ChatViewModel

internal class ChatPagerContent(
    private val tabs: List<ChatTab>,
    private val viewModel: ChatViewModel,
    private val headerState: h_2,
    private val onAddTab: () -> Unit,
    private val titleState: h_2,
    private val subtitleState: h_2,
    private val inputState: h_2,
    private val footerState: h_2,
    private val sendState: h_2,
    private val toolbarState: h_2,
    private val onSearch: () -> Unit,
    private val onAttach: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onOpen: () -> Unit,
    private val pagerState: State<Int>,
    private val selectedPage: MutableState<TaskIdentity?>,
    private val pageState: MutableState<Int>,
) {

    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: o_2, page: Int) {
        // page must be a valid index into tabs, or the lookup throws.
        when (tabs[page]) {
            ChatTab.Chat -> {
                // Adding a session is allowed only while pagerState holds 0.
                val canAddSession = pagerState.value == 0
                // remember is keyed only on onAddTab, so this action is rebuilt only when that
                // callback changes. selectedPage and the constant 1 stay fixed for the remembered
                // instance.
                val onAddSession = remember(onAddTab) { SignInIntentLambda(1, onAddTab, selectedPage) }
                // Remembered with no key, so the pageState captured on first composition is kept
                // at this call site.
                val onSnapToInitialChat = remember { StateValueSetter(pageState, 3) }
                ChatScreen(
                    viewModel = viewModel,
                    canAddSession = canAddSession,
                    headerState = headerState,
                    onAddSession = onAddSession,
                    onSnapToInitialChat = onSnapToInitialChat,
                    titleState = titleState,
                    subtitleState = subtitleState,
                    inputState = inputState,
                )
            }
            ChatTab.Todo -> {
                val selectedTask = selectedPage.value
                // Kind 0 handler: each task action runs onSearch and then opens the task in the
                // view model.
                val onTask = remember(onSearch, viewModel) { ChatActionHandler(onSearch, viewModel) }
                val onClose = remember { { selectedPage.value = null } }
                TodoScreenContent(
                    selectedTask = selectedTask,
                    footerState = footerState,
                    sendState = sendState,
                    toolbarState = toolbarState,
                    onAction = onTask,
                    onClose = onClose,
                )
            }
            ChatTab.Files -> {
                // Kind 1 stores the quoted message in the result store and then runs onAttach.
                // Kind 2 shows the message and then runs onRetry.
                val onQuoteMessage = remember(viewModel, onAttach) { ChatActionHandler(viewModel, onAttach, 1) }
                val onShowMessage = remember(viewModel, onRetry) { ChatActionHandler(viewModel, onRetry, 2) }
                FileList(
                    onQuoteMessage = onQuoteMessage,
                    onShowMessage = onShowMessage,
                )
            }
            ChatTab.Bookmarks -> {
                // These are the same message actions as the files page, but they finish with
                // onDismiss and onOpen instead.
                val onQuoteMessage = remember(viewModel, onDismiss) { ChatActionHandler(viewModel, onDismiss, 3) }
                val onShowMessage = remember(viewModel, onOpen) { ChatActionHandler(viewModel, onOpen, 4) }
                BookmarkedMessagesScreen(
                    onQuoteMessage = onQuoteMessage,
                    onShowMessage = onShowMessage,
                )
            }
        }
    }
}
