/*
 * Picks a flow from the mode and an untyped value, then forwards everything that flow emits into
 * the given collector.
 */
package app.files

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import ws.loops.app.viewModel.files.FilesSummaryViewModel
import ws.loops.common.messaging.api.AttachmentProvider

class SummaryItemLoader(
    private val mode: Int,
    private val viewModel: FilesSummaryViewModel,
) {
    // Mode 0 follows a user id, mode 1 a channel id, any other mode a (first, second) id pair.
    suspend fun runWithMode(collector: FlowCollector<Any?>, value: Any?) {
        val result = when (mode) {
            0 -> {
                // A null id yields a one-value flow of null instead of a lookup, so the collector
                // still receives a value.
                val id = value as String?
                if (id != null) viewModel.userSession.getPublicUser(id) else flowOf(null)
            }
            1 -> {
                val id = value as String?
                if (id != null) viewModel.channelProvider.observeChannel(id) else flowOf(null)
            }
            else -> {
                // A null or non-pair value, or a pair holding a null or a non-string, throws here
                // instead of emitting.
                val pair = value as Pair<*, *>
                val first = pair.first as String
                val second = pair.second as String
                // The pair's second element is passed before the first, and observe starts from
                // null.
                viewModel.attachmentProvider
                    .fetchAttachments(AttachmentProvider.AttachmentType.NonMedia, second, first)
                    .observe(null)
            }
        }
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(result)
    }
}
