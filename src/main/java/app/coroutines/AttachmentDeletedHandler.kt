/*
 * Reacts to attachment events by scheduling background removal of the cached file for a deleted
 * file attachment. Only DELETED events do anything, and only for a FileAttachment; other event
 * types are ignored, and non-file attachments are logged as a warning. The attachment's media
 * kind, URL, hash, extension, width and aspect ratio are packed into WorkManager input data and
 * passed to AttachmentFileDeletionWorker as unique work.
 */
package app.coroutines

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.attachments.MediaUtils
import app.model2.FileAttachment
import app.model2.MessageType
import logging2.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import ws.loops.app.util.workmanager.AttachmentFileDeletionWorker
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.common.messaging.api.AttachmentProvider

class AttachmentDeletedHandler(private val viewModel: HomeViewModel) :
    FlowCollector<AttachmentProvider.Event> {
    override suspend fun emit(value: AttachmentProvider.Event) {
        when(value.type) {
            AttachmentProvider.Event.Type.DELETED -> {
                val attachment = value.attachment
                AppLogger.debug("attachmentDeleted: deleting cached file for attachment ${attachment.id}")

                // The smart cast after this check gives access to url, hash, extension, width and
                // aspectRatio below.
                if (attachment !is FileAttachment) {
                    AppLogger.warn("attachmentDeleted: attachment ${attachment.id} is not a file attachment")
                    return
                }
              val data =  workDataOf(
                    Pair("message_type",
                        when {
                            MediaUtils.isVideo(attachment) -> MessageType.Video
                            MediaUtils.isImage(attachment) -> MessageType.Image
                            else -> MessageType.File
                        }.name
                    ),
                    Pair("attachment_url", attachment.url),
                    Pair(
                        "attachment_hash",
                        attachment.hash
                    ),
                    Pair(
                        "attachment_ext",
                        attachment.extension
                    ),
                    Pair(
                        "attachment_width",
                        attachment.width
                    ),
                    Pair(
                        "attachment_height_to_width_ratio",
                        attachment.aspectRatio
                    )
                )
                val request = OneTimeWorkRequestBuilder<AttachmentFileDeletionWorker>()
                    .setInputData(data)
                    .build()
                // Every request uses the worker's qualified class name as its unique name.
                // APPEND_OR_REPLACE queues each new deletion after pending ones, or starts a new
                // chain if the previous one failed or was cancelled.
                WorkManager.getInstance(viewModel.context).enqueueUniqueWork(
                    AttachmentFileDeletionWorker::class.qualifiedName!!,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request
                )
            }
            else -> {}
        }
    }
}
