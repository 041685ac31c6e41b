package app.mediapreview

import app.channel.ItemToShare
import app.navigation.AtomScreenRoute
import app.navigation.BottomBarRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.joda.time.DateTime
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

/**
 * Starts a [SendMessagesToChannel] coroutine for each
 * channel in [viewModel]'s channel flow, waits for all to
 * complete, notifies the channel provider and the navigator,
 * then navigates to the single channel's screen if only one
 * channel was targeted, or to the bottom bar otherwise.
 */
internal class SendMessagesToAllChannels(
    private val viewModel: MediaPreviewViewModel,
    private val channels: List<ItemToShare>,
    private val time: DateTime?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Channels are sent to concurrently, one async each. awaitAll also waits for contact jobs
        // launched as their children.
        viewModel.channelsFlow.value.map { channel ->
            scope.async(block = SendMessagesToChannel(channels, viewModel, channel, time))
        }.awaitAll()

        // first() throws NoSuchElementException when channelIds is empty. Only the first channel
        // gets this empty message.
        viewModel.channelProvider.sendMessage(viewModel.channelIds.first(), "")
        viewModel.navigator.saveState(null, "CHAT_MESSAGE")
        val ids = viewModel.channelIds
        // Exactly one channel opens its chat screen; any other count goes to home.
        if (ids.size == 1) viewModel.navigator.navigateTo(AtomScreenRoute.createRoute(ids.first()), "bottom_bar_screen")
        else viewModel.navigator.navigateToHome(BottomBarRoute, null)
    }
}
