package app.coroutines

import app.channel2.ChannelCoroutine
import app.ui.isSpecialChannel
import app.ui.util2.collectWith
import app.ui.util2.combineWith
import app.ui.util2.tickerFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import logging2.AppLogger
import ws.loops.app.viewModel.LoopsActivityViewModel
import ws.loops.common.model.Channel

class ObserveChannelCoroutine(
    private val viewModel: LoopsActivityViewModel,
    private val channelId: String,
    private val messageId: String,
    private val channelRef: Ref.ObjectRef<Channel?>,
    private val jobRef: Ref.ObjectRef<Job?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.channelStore.observeChannel(channelId)
            .tickerFlow(TimeoutConstants.defaultTimeout)
            .combineWith(ChannelCoroutine(messageId, null, 5))
            .collectWith { channel: Channel? ->
                if (channel != null) {
                    // A special channel is stored in channelRef and the job in jobRef is
                    // cancelled; any other channel only logs a warning and leaves both refs
                    // untouched.
                    if (channel.isSpecialChannel) {
                        channelRef.element = channel

                        jobRef.element?.cancel()
                    } else {
                        AppLogger.instance.warn("channel with id $messageId is not valid")
                    }
                }
            }
    }
}
