package app.coroutines

import app.ui.isSpecialChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.timeout
import logging2.AppLogger
import ws.loops.app.viewModel.LoopsActivityViewModel
import ws.loops.common.model.Channel

class ObserveChannelCoroutine(
    private val viewModel: LoopsActivityViewModel,
    private val query: String,
    private val channelId: String,
    private val channelRef: Ref.ObjectRef<Channel?>,
    private val jobRef: Ref.ObjectRef<Job?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    @OptIn(FlowPreview::class)
    suspend fun run() {
        // The store's answers to the query, until a valid channel arrives or the wait times out; a failure or the
        // timeout is logged and ends the collection with channelRef still empty.
        viewModel.channelStore.observeStatus(query)
            .timeout(TimeoutConstants.defaultTimeout)
            .catch { AppLogger.errorWithThrowable("couldn't get channel with id $channelId", it) }
            .collect { item ->
                val channel = item as Channel?
                if (channel != null) {
                    // A valid channel is stored in channelRef and the job in jobRef is
                    // cancelled; any other channel only logs a warning and leaves both refs
                    // untouched.
                    if (channel.isSpecialChannel) {
                        channelRef.element = channel

                        jobRef.element?.cancel()
                    } else {
                        AppLogger.instance.warn("channel with id $channelId is not valid")
                    }
                }
            }
    }
}
