package telveTro

import androidx.lifecycle.viewModelScope
import app.ui5.ChatTab
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.navigation.args.ForwardMode
import app.navigation.args.MediaType2
import navigation.ChannelScreenDestination
import app.navigation.LoopSelectionScreenDestination
import app.navigation.SearchPersonDestination
import navroutes.routeDirection
import routeargs.todoCategoryArg
import util.isValid
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import ws.loops.app.screen.todoCategory.TodoCategory
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel
import ws.loops.common.model.Task

class TodoSummaryOneArgAction(
    private val model: TodoSummaryViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Handle menu item clicked
                val menuItem = p1 as MenuItem
                // Only the two search items are accepted; any other menu item throws
                // IllegalArgumentException out of invoke.
                when (menuItem) {
                    ChatMessageMenuItems.SearchPerson -> {
                        model.navigator.navigate(
                            destination = SearchPersonDestination.buildRoute(MediaType2.Todo)
                        )
                    }
                    ChatMessageMenuItems.SearchTodo -> {
                        model.navigator.navigate(
                            destination = LoopSelectionScreenDestination.buildRoute(
                                mode = ForwardMode.SearchTodo
                            )
                        )
                    }
                    else -> throw IllegalArgumentException("Unknown menu item")
                }
            }
            1 -> {
                // Handle task checkbox clicked
                val task = p1 as Task
                with(model) {
                    viewModelScope.launch(ioScope.io) {
                        markTaskDone(task)
                    }
                }
            }
            2 -> {
                // Handle task clicked: open its channel on the todos tab
                val task = p1 as Task
                // getOrThrow turns a failed lookup into an exception. Lookup failures and
                // navigation errors therefore both reach onFailure and are logged instead of
                // propagating. The cast above sits outside runCatching, so it can still throw.
                runCatching {
                    val channel = model.channelRepository.getChannel(task.channelId).getOrThrow()
                    if (channel.isValid()) {
                        model.navigator.navigate(
                            destination = ChannelScreenDestination.buildRoute(
                                channelId = task.channelId,
                                tab = ChatTab.Todos,
                                taskId = task.id
                            )
                        )
                    } else {
                        // An invalid channel only logs a warning, and no navigation happens.
                        AppLogger.warn("Channel ${channel.id} is not valid")
                    }
                }.onFailure { e ->
                    AppLogger.error("failed to navigate to channel ${task.channelId}", e)
                }
            }
            else -> {
                // Handle category clicked
                val category = p1 as TodoCategory
                model.navigator.navigate(
                    destination = routeDirection("todo_category_screen/" + todoCategoryArg(category))
                )
            }
        }
    }
}
