package app.coroutines

import kotlinx.coroutines.CoroutineScope

class ObserveEventsTask(
    private val owner: ChannelsViewModel
) {
    /**
     * Each event goes to a ChannelEventCollector built around the owner.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collecting a shared flow never completes normally
        owner.channelProvider.events.collect(
            ChannelEventCollector(owner)
        )
    }
}
