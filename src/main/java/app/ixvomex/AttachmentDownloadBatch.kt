/*
 * Starts one concurrent download request per media grid item in the given scope, then suspends
 * until every request has finished. Each coroutine fetches its own ID token, builds a file name
 * from the item's name and extension, and passes these with the item's URL to
 * MediaUtils2.enqueueDownload. A failure in one item shows an error message and is logged inside
 * that coroutine, so it does not fail the others.
 */
package app.ixvomex

import app.channel.MediaGridItem
import app.channel.MediaType3
import formatting.joinIfNotBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging2.AppLogger
import app.media2.MediaUtils2
import ws.loops.app.R
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

class AttachmentDownloadBatch(
    private val attachments: List<MediaGridItem>,
    private val viewModel: MediaSummaryViewModel
) {

    suspend fun download(scope: CoroutineScope) {
        // Each item gets its own async block. With an empty list, awaitAll returns at once.
        attachments.map { attachment ->
            scope.async {
                try {
                    // The token is fetched inside each coroutine, so every item makes its own
                    // request instead of sharing one token for the batch.
                    val token = viewModel.firebaseToken.fetchIdToken(false)
                    val isVideo = attachment.type == MediaType3.VIDEO
                    // A null name becomes an empty string before it is joined with the extension.
                    val name = joinIfNotBlank(attachment.name.orEmpty(), attachment.extension)
                    MediaUtils2.enqueueDownload(
                        context = viewModel.context,
                        isVideo = isVideo,
                        token = token,
                        name = name,
                        mimeType = viewModel.context.getString(R.string.share_files),
                        url = attachment.remoteUrl
                    )
                } catch (t: Throwable) {
                    viewModel.showMessageResource(R.string.error_download_file)
                    AppLogger.logError("Failed to download file", t)
                }
            }
        }.awaitAll()
    }
}
