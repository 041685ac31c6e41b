/*
 * Queues a download of one attachment, using a fresh device token and a name built from the
 * attachment's subtitle and mime type. It returns null without queuing when the subtitle is null,
 * and Unit once the request has been handed over.
 */
package app.files

import app.channel.MediaAttachment
import app.media2.MediaUtils2
import app.ui.util.AppUtils
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class FileSummaryNotificationJob(
    private val item: MediaAttachment,
    private val viewModel: FilesSummaryViewModel,
) {
    suspend operator fun invoke(): Unit? {
        val fileName = item.subtitle ?: return null
        // getOrThrow passes a token failure on to the caller, and nothing is queued.
        val token = viewModel.firebaseToken.getToken(false).getOrThrow()
        MediaUtils2.instance.enqueueDownload(
            context = viewModel.context,
            notify = false,
            deviceToken = token,
            fileName = AppUtils.joinIfNotBlank(fileName, item.mimeType),
            title = viewModel.context.getString(R.string.uploading_file),
            url = item.url,
        )
        return Unit
    }
}
