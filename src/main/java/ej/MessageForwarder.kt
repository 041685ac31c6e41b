/*
 * Forwards a list of messages to one channel, delivering them one at a time in sorted order
 * through messageProvider3. When that channel is the only one selected, it then opens the channel.
 * A failure affects only its own message: it is logged and the loop moves on.
 */
package ej

import comparators.FetchCalendarScheduleContinuation
import logging2.AppLogger
import app.navigation.AtomScreenRoute
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.app.viewModel.navigate
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

class MessageForwarder(
    private val messages: List<Message>,
    private val viewModel: LoopSelectionViewModel,
    private val channel: Channel
) {
    suspend fun forward() {
        // sortedWith returns a new list ordered by this comparator and leaves the input list as it
        // is.
        val transformed = messages.sortedWith(FetchCalendarScheduleContinuation(20))
        val results = ArrayList<Result<Unit>>(transformed.size)
        for (message in transformed) {
            // runCatching catches both a thrown error and a failed Result, so one bad delivery
            // does not stop the rest.
            val result = runCatching { viewModel.messageProvider3.deliverMessage(channel, message).getOrThrow() }
            result.exceptionOrNull()?.let { AppLogger.error("failed to forward message", it) }
            results.add(result)
        }
        // Open the channel directly when it is the only one selected.
        if (viewModel.selectedChannels.value.size == 1) {
            val route = AtomScreenRoute.createRoute(channel.id)
            val s = viewModel.sourceScreen
            viewModel.navigator.navigate(route, s ?: "bottom_bar_screen")
        }
    }
}
