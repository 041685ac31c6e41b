/*
 * Fetches a link preview for the first URL found in the shared text. With no URL, or a failed
 * fetch, linkPreview keeps its previous value.
 */
package app.coroutines

import app.links.extractUrls
import ws.loops.app.viewModel.SharedTextPreviewViewModel

class SharedTextLinkJob(private val viewModel: SharedTextPreviewViewModel) {
    suspend fun run() {
        val text = extractUrls(viewModel.args.text).firstOrNull() ?: return

        val linkData = viewModel.linkPreviewer.fetch(text).getOrNull()
        if (linkData != null) {
            viewModel.linkPreview.value = linkData
        }
    }
}
