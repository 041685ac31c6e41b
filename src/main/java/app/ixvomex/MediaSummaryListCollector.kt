/*
 * Builds the timeline content items for a list of messages by passing them, with the view model's
 * file content provider, to TimelineBuilder.
 */
package app.ixvomex

import app.attachments.TimelineBuilder
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel
import ws.loops.common.model.Message

class MediaSummaryListCollector(
    private val viewModel: MediaSummaryViewModel
) {

    suspend fun collect(messages: List<Message>) =
        TimelineBuilder.buildContentItems(messages, viewModel.fileContentProvider)
}
