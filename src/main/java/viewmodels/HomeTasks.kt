package viewmodels

import app.channels.isValid
import app.util.sortChannelItems
import app.util.toChannelListItem
import kotlin.coroutines.Continuation
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.common.model.Channel

/**
 * The home list's first load: every stored channel the signed-in user may list, as rows in the list's order. Rows
 * that events added meanwhile stay; a failed read is logged and leaves the list as it is.
 */
class HomeLaunchTask(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = viewModel.channelProvider.deleteChannels(null).getOrElse {
            AppLogger.error("home: failed to read the channels", it)
            return
        }
        viewModel.channelsMutex.withLock {
            viewModel.channels.update { current ->
                val listed = current.orEmpty().map { it.channelId }.toSet()
                val rows = stored.filter { it.isValid() && it.id !in listed }.map { it.toChannelListItem(viewModel.channelProvider) }
                sortChannelItems(current.orEmpty() + rows).toImmutableList()
            }
        }
    }
}

/** An opened channel's messages are read (the channel provider's muteChannel marks them). */
class ChannelOpenedTask(private val viewModel: HomeViewModel, private val channel: Channel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.channelProvider.muteChannel(channel.id).onFailure { AppLogger.warn("home: failed to mark ${channel.id} read", it) }
    }
}
