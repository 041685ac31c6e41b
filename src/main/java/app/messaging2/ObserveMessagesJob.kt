/*
 * Feeds the combined items of the owner's channel store into a BundleMessagesContinuation, as a
 * shared flow.
 */
package app.messaging2

import app.channel.sync.CombinedItemStore
import app.ui.util2.ensureSharedFlow

class ObserveMessagesJob(
    private val owner: ChannelRepository,
) {
    suspend fun run() {
        CombinedItemStore.getAllItemsFromStores(owner.channelStore).ensureSharedFlow().collect(BundleMessagesContinuation(owner))
    }
}
