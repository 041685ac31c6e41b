/*
 * Watches the members field of local channels and keeps profile refreshes running for the current
 * set of channel member ids.
 */
package app.channel.sync

import app.store.observeItems
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import ws.loops.common.model.local.LocalChannel

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ChannelStore.ChannelMembersCollector() {
    // Each emission becomes the distinct member ids across all LocalChannel items; collectLatest
    // cancels the running MemberListSync when a newer list arrives, so only the latest id set is
    // watched.
    localStore.observeItems(fields = listOf(LocalChannelMembersProperty))
        .mapLatest { channels ->
            channels.filterIsInstance<LocalChannel>()
                .flatMap { it.members }
                .map(UserProfileIdProperty)
                .distinct()
        }
        .collectLatest { memberIds ->
            coroutineScope { MemberListSync(this@ChannelMembersCollector, memberIds) }
        }
}
