/*
 * Turns each message into a task in one channel, in sorted order, and then opens that channel when
 * it is the only one selected. Each message's text is rendered with mentions resolved through
 * looperNameMap before a task is created and inserted. Any error, including one from navigation,
 * is logged and swallowed.
 */
package ej

import comparators.FetchCalendarScheduleContinuation
import logging2.AppLogger
import app.navigation.AtomScreenRoute
import app.sync.SessionState
import app.media2.getTextWithMentions
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.app.viewModel.navigate
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

class TodoMessageAdder(
    private val messages: List<Message>,
    private val model: LoopSelectionViewModel,
    private val channel: Channel
) {
    suspend fun add() {
        try {
            val transformed = messages.sortedWith(FetchCalendarScheduleContinuation(21))
            val results = ArrayList<Any?>(transformed.size)
            for (message in transformed) {
                val looperNameMap = model.looperNameMap
                val text = message.getTextWithMentions(model.context, looperNameMap, true)
                val manager = model.loggedInComponents
                val taskRepository2 = manager.taskRepository()
                val task = taskRepository2.createTask(channel.id, null, text, null, "", SessionState.AddOnTop)
                // getOrThrow makes the first failed insert skip the remaining messages and the
                // navigation. Earlier inserts are not undone here.
                results.add(taskRepository2.insertTask(task, true).getOrThrow())
            }
            // Open the channel directly when it is the only one selected.
            if (model.selectedChannels.value.size == 1) {
                val route = AtomScreenRoute.createRoute(channel.id)
                val s = model.sourceScreen
                model.navigator.navigate(route, s ?: "bottom_bar_screen")
            }
        } catch (e: Throwable) {
            AppLogger.error("failed to add messages as todos", e)
        }
    }
}
