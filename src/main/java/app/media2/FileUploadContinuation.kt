/*
 * Uploads one pending file and then moves its message to a sending or scheduled status. A run
 * first claims the file's id on the shared FileUploader, so a second run for the same id returns
 * at once. It then asks the uploader whether the content still needs uploading and uploads it
 * under the uploader's pendingFileMutex. On failure it either reschedules with a doubled backoff
 * or reports the failure. When the upload succeeds or is skipped, the status goes to the
 * preemptive map or the repository, and only full success resets the backoff.
 */
package app.media2

import retrofit2.HttpException
import app.channel.ErrorMessage
import app.util.isCancellation
import app.persistence.fetchWithDefaults
import app.util2.TextUtils2
import app.model2.MessageStatus2
import app.model2.PendingFile
import app.ui6.ComposeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger as Logger2
import ws.loops.common.model.Message
import ws.loops.common.network.FileEndpoint
import java.io.File

/** The pending file's id (the attachment's), under the name the upload reads. */
private val PendingFile.pendingFileId: String get() = id

/**
 * Each instance handles one PendingFile; the ids in progress, mutexes, upload jobs and backoff all
 * live on the uploader and are shared by every run.
 */
internal class FileUploadContinuation(private val uploader: FileUploader, private val request: PendingFile) {
    suspend fun run() {
        // A false result means another run holds this id, so returning here leaves that run's
        // claim untouched.
        if (!uploader.tryAddProcessingId(request.pendingFileId)) {
            Logger2.logger.debug("File ${request.pendingFileId} is already being processed")
            return
        }

        // A failed check counts as upload required, so an error never causes the upload to be
        // skipped.
        val isUploadRequired = uploader.replicatePendingFile(request).getOrElse { e ->
            Logger2.logger.errorWithThrowable("Failed to check if upload is required", e)
            true
        }

        // Starts as success so that a skipped upload goes straight to the status update below.
        var uploadResult: Result<Unit> = Result.success(Unit)

        // Skip the upload operation if this content has already been uploaded
        if (isUploadRequired) {
            Logger2.logger.info("Uploading ${request.pendingFileId} to server")

            val file = File(request.fileName)
            // A missing local file goes to handleFileError and returns before any status update or
            // backoff change.
            if (!file.exists()) {
                Logger2.logger.warn("File ${file.path} does not exist is local storage")
                uploader.handleFileError(request)
                return
            }

            val fileSize = file.length()
            val fileName = file.name
            // An unknown MIME type is sent as an empty string rather than null.
            val mimeType = ComposeUtils.getMimeType(file) ?: ""

            val metaData = FileEndpoint.MetaData.FileMetaData(
                request.hash,
                request.extension,
                fileSize,
                fileName,
                mimeType,
                request.channelId,
                request.messageId,
                request.isPreemptive
            )

            // The same listener is later passed to notifyUploadFailed on the no-retry path.
            val progressCallbackListener =
                uploader.fileTransferManager.createProgressCallbackHandler(request.targetUrl)

            // Holding pendingFileMutex makes uploads through this uploader run one at a time; the
            // lock is released before the result is handled.
            uploadResult = uploader.pendingFileMutex.withLock {
                // Upload the file
                uploader.fileEndpoint.upload(
                    request.pendingFileId,
                    file,
                    metaData,
                    progressCallbackListener,
                )
            }

            uploadResult.onSuccess {
                Logger2.logger.info("Successfully uploaded ${request.pendingFileId} to server")

                // Uploaded images are removed from local storage unless the file is preemptive
                val uploadedMimeType = ComposeUtils.getMimeType(file)
                // The MIME type is looked up again here; non-image files and preemptive files stay
                // on disk.
                if (uploadedMimeType != null && TextUtils2.isImage(uploadedMimeType) && !request.isPreemptive) {
                    file.delete()
                }
            }

            val uploadError = uploadResult.exceptionOrNull()
            if (uploadError != null) {
                Logger2.logger.warnWithThrowable("Upload of ${request.pendingFileId} to server failed", uploadError)
                // Releasing the id before rescheduling lets the relaunched run claim it again.
                uploader.removeProcessingId(request.pendingFileId)

                // uploadJobs is shared, so it is read under its monitor; a missing job counts as
                // not cancelled.
                val uploadJob = synchronized(uploader.uploadJobs) { uploader.uploadJobs[request.targetUrl] }
                // The retry path is taken only when the job was not cancelled, the error is not a
                // cancellation and the HTTP code is not 461; otherwise the failure is reported.
                if ((uploadJob == null || !uploadJob.isCancelled) &&
                    !uploadError.isCancellation &&
                    (uploadError as? HttpException)?.code() != 461
                ) {
                    val messageId = request.messageId
                    // When the message is neither blocked in the repository nor in the preemptive
                    // map, the pending file is passed to countUnread instead of being retried.
                    if (!uploader.messageRepository.isBlocked(messageId) && !uploader.preemptiveMessages.containsKey(messageId)) {
                        Logger2.logger.debug("Message $messageId does not exist in store or in preemptive map")
                        val pendingFileId = request.pendingFileId
                        uploader.messageStore.countUnread(pendingFileId).exceptionOrNull()?.let {
                            Logger2.logger.errorWithThrowable("Failed to delete pending file $pendingFileId", it)
                        }
                    } else if (!uploader.isNetworkAvailable) {
                        Logger2.logger.debug("Network is not available, skipping rescheduling")
                    } else {
                        // Double the retry backoff, starting at 1 and capped at 10
                        uploader.backoffMillis = minOf(maxOf(uploader.backoffMillis, 1L) * 2, 10L)
                        // Launched in uploader.scope, so run returns without waiting for the
                        // reschedule.
                        uploader.scope.launch { uploader.rescheduleUpload(request) }
                    }
                } else {
                    uploader.scope.launch { uploader.notifyUploadFailed(progressCallbackListener, request) }
                    // Only code 461 shows an error message, and only while an activity is present.
                    if ((uploadError as? HttpException)?.code() == 461) {
                        val activity = uploader.activityProvider.activity
                        if (activity != null) {
                            val context = uploader.context
                            activity.showErrorMessage(
                                ErrorMessage(context.getString(2131887538), context.getString(2131887354))
                            )
                        }
                    }
                }
            }
        }

        // A failed upload is passed through unchanged, so its error is logged a second time below.
        val result: Result<Unit> = if (uploadResult.isFailure) {
            uploadResult
        } else {
            runCatching<Unit> {
                val messageId = request.messageId
                // Preemptive messages are updated only in memory, under preemptiveMutex. Returning
                // skips the store update. A key mapped to null falls through to the store.
                uploader.preemptiveMutex.withLock {
                    if (uploader.preemptiveMessages.containsKey(messageId)) {
                        Logger2.logger.debug("Updating preemptive message $messageId to sending")
                        val message = uploader.preemptiveMessages[messageId]
                        if (message != null) {
                            uploader.preemptiveMessages[messageId] = message.copy(status = MessageStatus2.Sending)
                            return@runCatching
                        }
                    }
                }

                Logger2.logger.debug("Updating message $messageId to sending/scheduled")
                // A result that is not a Message throws ClassCastException, which runCatching
                // turns into a failure.
                val message = uploader.messageRepository.markRead(messageId).getOrThrow() as Message
                // Example: a message with scheduledAt set becomes Scheduled; one with null becomes
                // Sending.
                val status = if (message.scheduledAt != null) MessageStatus2.Scheduled else MessageStatus2.Sending
                uploader.messageRepository.fetchWithDefaults(request.messageId, mapOf("status" to status)).getOrThrow()
            }
        }

        // The record is deleted and the backoff reset only when both the upload and the status
        // update succeeded. The id is released in either case so a later run can claim it.
        if (result.isSuccess) {
            Logger2.logger.info("Successfully uploaded and updated message for ${request.pendingFileId}")
            val pendingFileId = request.pendingFileId
            uploader.messageStore.countUnread(pendingFileId).exceptionOrNull()?.let {
                Logger2.logger.errorWithThrowable("Failed to delete pending file $pendingFileId", it)
            }
            uploader.removeProcessingId(pendingFileId)
            uploader.backoffMillis = 0L
        }

        result.exceptionOrNull()?.let {
            Logger2.logger.errorWithThrowable("Failed to upload or update message for ${request.messageId}", it)
            // After a failed upload the id was already released above, so here it is released only
            // when the upload succeeded but the status update failed.
            if (uploadResult.isSuccess) uploader.removeProcessingId(request.pendingFileId)
        }
    }
}
