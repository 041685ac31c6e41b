package app.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirection
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import app.navigation.results.rememberResultRecipient
import app.ui5.ChatTab
import app.ui5.TaskIdentity
import components.ClickedTask
import org.joda.time.DateTime
import args.ChatScreenArgs
import app.chat.ui.ChatScreen
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import navigation.ChatDestination
import navigation.ObserveOnceScreenResult
import ui.TodoScreenContent
import ui.TodoSheet
import ws.loops.app.viewModel.TodoViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.flow.first
import ws.loops.app.viewModel.chat.ChatViewModel

/**
 * A loop's chat screen, as the new-loop and home view models open it after making or choosing one, and an in-app
 * notification opens it: at a message, or on a tab with an entry of it highlighted.
 *
 * It is also the graph's `chat_screen` destination (NavigationTabs names it): the route's path argument is the loop's
 * channelId; of its query arguments, which ChatDestination writes encoded, the tab (initialTab) opens first and the task
 * (highlightTaskId) is the one the todo page's view model opens (TodoArgs), the quoted message (replyToMessageId, a private
 * reply's) the one the chat's view model quotes, and the chat scrolls to the message (scrollToMessageId:
 * ChatViewModel.scrollToMessage, once the list shows the loaded messages that hold it); the shared items are not read.
 * A task tapped in the chat opens on the todo page (its clickedTask).
 * The loop's tabs are its chat and its todos (ChatTab): the given tab screen (ChatTabsScreen) is in its lowered form and out.
 */
object AtomScreenRoute : Factory, TypedDestinationSpec<ChatScreenArgs> {
    fun createRoute(
        channelId: String,
        messageId: String? = null,
        initialTab: ChatTab? = null,
        initialTabEntryId: String? = null,
    ): NavDirection = ChatDestination.route(channelId, initialTab, initialTabEntryId, messageId)

    override val baseRoute: String = "chat_screen"

    override val routePattern: String =
        "$baseRoute/{channelId}?initialTab={initialTab}&highlightTaskId={highlightTaskId}&replyToMessageId={replyToMessageId}&scrollToMessageId={scrollToMessageId}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("channelId") { type = NavType.StringType },
            navArgument("initialTab") { type = NavArgsTypes.NullableStringType; nullable = true; defaultValue = null },
            navArgument("highlightTaskId") { type = NavArgsTypes.NullableStringType; nullable = true; defaultValue = null },
            navArgument("replyToMessageId") { type = NavArgsTypes.NullableStringType; nullable = true; defaultValue = null },
            navArgument("scrollToMessageId") { type = NavArgsTypes.NullableStringType; nullable = true; defaultValue = null },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = ChatScreenArgs(
        requireNotNull(arguments?.getString("channelId")) { "'channelId' argument is mandatory" },
        highlightTaskId = arguments?.getString("highlightTaskId"),
        scrollToMessageId = arguments?.getString("scrollToMessageId"),
    )

    @Composable
    override fun DestinationScope<ChatScreenArgs>.render() {
        val tabs = listOf(ChatTab.Chat, ChatTab.Todos)
        var tab by rememberSaveable { mutableStateOf(navBackStackEntry.arguments?.getString("initialTab")?.let(ChatTab::valueOf) ?: ChatTab.Chat) }
        // the chat (the same view model as ChatScreen's) scrolls to the route's message once its loaded messages hold it
        // and its list (the view model's listState) lays them out
        navArgs.scrollToMessageId?.let { messageId ->
            val chat: ChatViewModel = hiltViewModel()
            LaunchedEffect(chat) {
                val loaded = chat.messages.first { messages -> messages.any { it.id == messageId } }
                while ((chat.listState?.layoutInfo?.totalItemsCount ?: 0) < loaded.size) withFrameNanos { }
                chat.scrollToMessage(messageId)
            }
        }
        // a task tapped in the chat: the todo page opens it, then lets it go
        var clickedTask by remember { mutableStateOf<ClickedTask?>(null) }
        Column {
            TabRow(selectedTabIndex = tabs.indexOf(tab).coerceAtLeast(0)) {
                tabs.forEach { Tab(selected = it == tab, onClick = { tab = it }, text = { Text(it.name) }) }
            }
            if (tab == ChatTab.Todos) {
                // The todo page: the given list (a reply to a task goes to the chat tab) above the todo sheet.
                val todoViewModel: TodoViewModel = hiltViewModel()
                val chooseAssigneeResult = resultRecipient<ChooseAssigneeSheetDestination, Any?>(navBackStackEntry, ChooseAssigneeSheetDestination::class.java)
                val chooseDueDateResult = resultRecipient<DatePickerBottomSheetDestination, Any?>(navBackStackEntry, DatePickerBottomSheetDestination::class.java)
                Box(Modifier.weight(1f)) {
                    TodoScreenContent(
                        clickedTask = clickedTask,
                        viewModel = todoViewModel,
                        chooseAssigneeResult = ObserveOnceScreenResult(chooseAssigneeResult),
                        chooseDueDateResult = ObserveOnceScreenResult(chooseDueDateResult),
                        replyToTaskResult = ObserveOnceScreenResult(resultRecipient(navBackStackEntry, TaskDetailDestination::class.java)),
                        onTodoReply = { tab = ChatTab.Chat },
                        clearClickedTask = { clickedTask = null },
                    )
                }
                TodoSheet(todoViewModel, chooseAssigneeResult, chooseDueDateResult)
            } else {
                ChatPage { taskId, listId ->
                    clickedTask = TaskIdentity(taskId as String, listId as String?)
                    tab = ChatTab.Todos
                }
            }
        }
    }

    @Composable
    private fun DestinationScope<ChatScreenArgs>.ChatPage(onTodoClick: (Any?, Any?) -> Unit) {
        ChatScreen(
            enabled = true,
            messageInfoResultRecipient = resultRecipient<MessageInfoRoute, Any?>(navBackStackEntry, MessageInfoRoute::class.java),
            onTodoClick = onTodoClick,
            onHorizontalScrollUpdate = {},
            mediaPreviewResultRecipient = NoResults,
            chooseScheduledMessageTimeRecipient = rememberResultRecipient(navBackStackEntry, ChooseScheduledTimeScreenDestination::class.java, DateTime::class.java),
            bundledMediaPreviewReplyResult = NoResults,
        )
    }

    /** The recipient of the destinations whose results the chat is not handed (media preview): it receives nothing. */
    private object NoResults : ResultRecipient<DestinationSpec, Any?> {
        @Composable
        override fun onNavResult(listener: (NavResult<Any?>) -> Unit) = Unit
    }
}
