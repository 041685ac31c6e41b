/*
 * Enqueues a download for one attachment, or does nothing when it has no subtitle. The label joins
 * the subtitle with the MIME type, and the title comes from the download-failed string resource.
 */
package app.files

import app.channel.MediaAttachment
import app.media2.MediaUtils2
import app.ui.util.AppUtils
import ws.loops.app.viewModel.files.FilesViewModel

class ShowFileNotification(
    private val viewModel: FilesViewModel,
    private val item: MediaAttachment,
) {
    suspend fun run() {
        val subtitle = item.subtitle ?: return
        val context = viewModel.context
        // getOrThrow rethrows a token failure, ending run before anything is enqueued.
        val tokenResult = viewModel.firebaseToken.getToken(false).getOrThrow()
        val joined = AppUtils.joinIfNotBlank(subtitle, item.mimeType)
        val title = context.getString(R.string.file_download_failed_title)
        MediaUtils2.enqueueDownload(
            context,
            false,
            tokenResult,
            joined,
            title,
            item.url,
        )
    }
}
