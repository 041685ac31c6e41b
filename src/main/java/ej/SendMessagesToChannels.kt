/*
 * Sends every shared item to one channel concurrently, waits for all of them, and then opens that
 * channel's screen when it is the only selected channel.
 */
package ej

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.navigation.AtomScreenRoute
import app.channel.ItemToShare
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.app.viewModel.navigate
import ws.loops.common.model.Channel

class SendMessagesToChannels(
    private val items: ArrayList<ItemToShare>,
    private val viewModel: LoopSelectionViewModel,
    private val channel: Channel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val deferredJobs = items.map { item ->
            scope.async {
                SendItemToChannel(item, viewModel, channel).invoke(this)
            }
        }
        deferredJobs.awaitAll()
        // With two or more selected channels, no navigation happens per channel;
        // SendSelectedMessages finishes the selection instead. A null sourceScreen falls back to
        // "bottom_bar_screen".
        if (viewModel.selectedChannels.value.size == 1) {
            viewModel.navigator.navigate(
                AtomScreenRoute.createRoute(channel.id),
                viewModel.sourceScreen ?: "bottom_bar_screen",
            )
        }
    }
}
