/*
 * Wraps four one-argument view-model callbacks in one function-reference class, where the
 * constructor index picks the reported name, its signature and the branch that invoke runs. Index
 * 0 handles a context-menu item and casts its argument to MenuItem. Indexes 1 to 3 cast the
 * argument to a task: a checkbox click marks it done, a click opens its channel, and a long click
 * selects it. Most branches finish by sending a load signal on the view model's channel, and
 * several also clear the selection.
 */
package todocategory

import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.ChatRowDeleteMenuItem
import app.chat.menu.MenuItem
import app.coroutines.MarkTodoDoneTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.model2.Notification2
import app.navigation.AtomScreenRoute
import app.ui.isSpecialChannel
import util.launchWithDefaults
import app.ui5.ChatTab
import kotlin.jvm.internal.FunctionReference
import logging2.AppLogger
import renreTia.TodoSignal
import ws.loops.app.viewModel.TodoCategoryViewModel

class TodoCategoryTaskActions(model: TodoCategoryViewModel, private val index: Int) : FunctionReference(
    1,
    model,
    TodoCategoryViewModel::class.java,
    when (index) {
        1 -> "onCheckboxClick"
        2 -> "onTaskClick"
        3 -> "onTaskLongClick"
        else -> "onMenuItemClick"
    },
    when (index) {
        1 -> "onCheckboxClick(Lws/loops/common/model/Task;)V"
        2 -> "onTaskClick(Lws/loops/common/model/Task;)V"
        3 -> "onTaskLongClick(Lws/loops/common/model/Task;)V"
        else -> "onMenuItemClick(Lws/loops/app/model/menuItems/MenuItem;)V"
    },
    0
), (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
            val menuItem = p1 as MenuItem
            val model = receiver as TodoCategoryViewModel
            when {
                // Reply opens the selected task's channel on the chat tab, with the task id as the
                // initial tab entry. With no selection, nothing navigates.
                menuItem == ChatMessageMenuItems.replyItem -> {
                    val item = model.selectedTaskState.value
                    if (item != null) {
                        val route = AtomScreenRoute.createRoute(item.channelId, initialTab = ChatTab.Chat, initialTabEntryId = item.id)
                        model.navigator.navigate(route)
                    }
                }

                menuItem == ChatMessageMenuItems.selectAll -> {
                    val item = model.selectedTaskState.value
                    // This return leaves invoke entirely, so with no selection the load signal and
                    // the selection clearing below are skipped as well.
                    if (item == null) return
                    model.viewModelScope.launchWithDefaults(Dispatchers.IO) {
                        MarkTodoDoneTask(model, item).invoke()

                    }

                }

                else -> {
                    // Any item other than reply or select-all only sets isLoading.
                    model.isLoading.value = true
                }
            }
            // The delete item keeps the selection, which the deletion confirmation reads from
            // selectedTaskState. Any other item requests a load and clears the selection.
            if (menuItem != ChatRowDeleteMenuItem.deleteItem) {
                model.channel.trySend(TodoSignal.LOAD)
                model.clearSelectedTask()
            }
        }

            else -> {
                val task = p1 as Notification2
            when (index) {
                1 -> {
                    val receiver = receiver as TodoCategoryViewModel
                    // A checkbox click marks the task done on the IO dispatcher and requests no
                    // load itself.
                    receiver.viewModelScope.launchWithDefaults(Dispatchers.IO) {
                        MarkTodoDoneTask(receiver, task).invoke()

                    }
                }

                2 -> {
                    val model = receiver as TodoCategoryViewModel
                    // The selection is cleared and a load requested before the channel lookup, so
                    // both happen even if navigation fails.
                    model.clearSelectedTask()
                    model.channel.trySend(TodoSignal.LOAD)
                    runCatching {
                        model.channelProvider.getChannel(task.channelId).getOrThrow().also { channel ->
                            if (channel.isSpecialChannel) {
                                val route = AtomScreenRoute.createRoute(
                                    task.channelId,
                                    initialTab = ChatTab.Todos,
                                    initialTabEntryId = task.id,
                                )
                                model.navigator.navigate(route)
                            } else {

                                AppLogger.warn("Channel ${channel.id} is not valid")
                            }
                        }

                    }
                        .onFailure { AppLogger.error("failed to navigate to channel ${task.channelId}", it) }
                }

                else -> {
                    val model = receiver as TodoCategoryViewModel
                    // A long click stores the task under SELECTED_TASK in saved state, then sends
                    // LOAD followed by RELOAD.
                    model.savedStateHandle["SELECTED_TASK"] = task
                    model.channel.trySend(TodoSignal.LOAD)
                    model.channel.trySend(TodoSignal.RELOAD)
                }
            }
        }
        }
    }
}
