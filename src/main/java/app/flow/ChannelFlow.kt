package app.flow

import app.coroutines.SharedTextLinkJob
import ws.loops.app.viewModel.SharedTextPreviewViewModel

/** The shared-text preview's link preview (its linkPreviewer): the first link's title, from the link cache, for the card under the text. */
class ChannelFlow(private val viewModel: SharedTextPreviewViewModel) {
    /** Previews the shared text's link (the same for each of the chosen channels). */
    suspend fun previewLinks(channelIds: List<String>) = SharedTextLinkJob(viewModel).run()

    /** The link's title (its address when the page has none). */
    suspend fun fetch(url: String): Result<String> =
        viewModel.linkDataStoreProvider.fetchLinkData(url).map { it.title ?: url }
}
