package zalbeZo.actions

import app.navigation.AtomScreenRoute
import app.ui.ChannelUiHelpers
import app.search.isChannelValid
import app.ui5.ChatTab
import logging2.AppLogger
import renreTia.TodoSelectionEvent
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.ChatRowDeleteMenuItem
import app.chat.menu.MenuItem
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel
import app.collections.Task

/**
 * Kotlin FunctionReferenceImpl equivalent for JVM.
 * Represents a reference to a known function on a known instance receiver.
 * One class handles all 4 known function references in TodoSearchPersonResultViewModel.
 */
class TodoSearchPersonResultFunctionReference(
    private val receiver: TodoSearchPersonResultViewModel,
    private val selector: Int,
) : (Any?) -> Any? {

    // 0 = onMenuItemClick, 1 = onTaskClick, 2 = onTaskLongClick, else = markTodoAsDone
    override fun invoke(p1: Any?): Any? {
        // The result is always Unit, because every branch ends in a handler that returns Unit.
        return when (selector) {
            0 -> onMenuItemClick(p1 as MenuItem)
            else -> handleTaskAction(p1 as Task)
        }
    }

    private fun handleTaskAction(task: Task) {
        when (selector) {
            1 -> onTaskClick(task)
            2 -> onTaskLongClick(task)
            else -> receiver.markTodoAsDone(task)
        }
    }

    private fun onTaskClick(task: Task) {
        try {
            // getOrThrow turns a failed lookup into an exception, and the catch below logs it with
            // the task's channel id instead of navigating. An invalid channel only logs a warning.
            val channel = receiver.channelProvider.getChannel(task.channelId).getOrThrow()
            if (ChannelUiHelpers.isChannelValid(channel)) {
                val route = AtomScreenRoute.createRoute(
                    channelId = task.channelId,
                    initialTab = ChatTab.Todos,
                    initialTabEntryId = task.id,
                )
                receiver.navigator.navigate(route)
            } else {
                AppLogger.warn("Channel ${channel.id} is not valid")
            }
        } catch (e: Throwable) {
            AppLogger.error("failed to navigate to channel ${task.channelId}", e)
        }
    }

    private fun onTaskLongClick(task: Task) {
        // Stores the task in savedStateHandle, then sends Clear followed by Refresh. The trySend
        // results are ignored, so a full or closed channel loses the event.
        receiver.savedStateHandle["SELECTED_TASK"] = task
        receiver.eventChannel.trySend(TodoSelectionEvent.Clear)
        receiver.eventChannel.trySend(TodoSelectionEvent.Refresh)
    }

    private fun onMenuItemClick(item: MenuItem) {
        if (item == ChatMessageMenuItems.replyItem) {
            // Reply opens the chat tab on the selected task and does nothing if no task is
            // selected.
            receiver.selectedTask.value?.let { task ->
                val route = AtomScreenRoute.createRoute(
                    channelId = task.channelId,
                    initialTab = ChatTab.Chat,
                    initialTabEntryId = task.id,
                )
                receiver.navigator.navigate(route)
            }
        } else if (item == ChatMessageMenuItems.selectAll) {
            // With no selected task this returns early and skips the Clear event and
            // clearSelectedTask at the end.
            val task = receiver.selectedTask.value ?: return
            receiver.markTodoAsDone(task)
        } else {
            // Any item other than reply and selectAll sets isLoading to true before the shared
            // clearing step.
            receiver.isLoading.value = true
        }
        // The delete item keeps the selection for its confirmation dialog.
        if (item != ChatRowDeleteMenuItem.deleteItem) {
            receiver.eventChannel.trySend(TodoSelectionEvent.Clear)
            receiver.clearSelectedTask()
        }
    }
}
