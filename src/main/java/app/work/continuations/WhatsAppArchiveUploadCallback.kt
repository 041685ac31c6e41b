/*
 * Forwards the upload progress of one archive file to a WorkManager worker, so observers of the
 * work see the progress, chat name and size together; completion, errors and status are ignored.
 */
package app.work.continuations

import androidx.work.workDataOf
import fileutil.getFileSizeMb
import java.io.File
import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker
import ws.loops.common.network.ProgressCallback

/** Publishes the upload progress of [archive] as the progress of [worker]. */
class WhatsAppArchiveUploadCallback(
    private val worker: UploadWhatsAppArchiveWorker,
    private val archive: File,
) : ProgressCallback {
    /**
     * Each call sends the full data set and re-reads the file size, because setProgressAsync
     * replaces the previous progress instead of merging with it.
     */
    override fun onProgress(progress: Float, status: String?) {
        worker.setProgressAsync(
            workDataOf(
                "UPLOAD_WHATSAPP_ARCHIVE_PROGRESS" to progress,
                "UPLOAD_WHATSAPP_ARCHIVE_CHAT_NAME" to archive.name,
                "UPLOAD_WHATSAPP_ARCHIVE_SIZE" to archive.getFileSizeMb(),
            )
        )
    }

    override fun onComplete(file: File) {}

    override fun onError(error: Throwable?) {}

    override fun onStatus(status: String?) {}
}
