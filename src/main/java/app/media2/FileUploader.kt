/*
 * Queues outgoing file attachments as PendingFile records in a local store and runs one upload job
 * per target url. It also uploads channel files and profile images directly. start() watches
 * network state and the pending-file list, and passes each emitted list to uploadFiles, which
 * launches a FileUploadContinuation for any url without an active job; stop() cancels them all.
 * scheduleUpload writes the records, while cancelUpload and handleFileError set the message to
 * Error and pass the record id to countUnread. Preemptive messages live in memory under
 * preemptiveMutex, and processingIds keeps two callers from handling one file at once.
 */
package app.media2

import android.content.Context
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.di.LoggedInComponentManager
import app.media4.NetworkStatusMonitor
import app.messaging2.QueryBuilder
import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.PendingFile
import app.model2.PublicUserProfile
import app.model2.VoiceMemo
import app.sync.ActivityProvider
import app.persistence.fetchWithDefaults
import domain.MessageStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.qualifiers.ApplicationContext
import files.checksum
import files.getMimeType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import messages.targetUrl
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.network.FileEndpoint
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.ProgressCallback
import java.io.File

@Singleton
class FileUploader @Inject internal constructor(
    @ApplicationContext internal val context: Context,
    internal val activityProvider: ActivityProvider,
    private val localStoreFactory: Connection,
    internal val fileEndpoint: FileEndpoint,
    internal val fileTransferManager: FileTransferManager,
    private val networkConnectivity: NetworkStatusMonitor,
    private val loggedInComponentManager: LoggedInComponentManager,
    dispatcherProvider: DispatcherProvider
) : app.media4.FileUploader {
    /**
     * Runs all launched work on the io dispatcher; stop() cancels jobs but never this scope, so
     * start() can launch on it again.
     */
    internal val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * Ids of pending files being handled right now; touched only through tryAddProcessingId and
     * removeProcessingId, under processingMutex.
     */
    private val processingIds = mutableSetOf<String>()
    private val processingMutex = Mutex()
    /**
     * Collector jobs of start(); each is cancelled before being replaced, so calling start() twice
     * leaves one collector of each kind.
     */
    private var pendingFilesJob: Job? = null
    private var networkJob: Job? = null
    /**
     * rescheduleUpload multiplies this by 1000 before delaying, so it holds seconds; cancelUpload
     * resets it to 0.
     */
    internal var backoffMillis: Long = 0
    /**
     * Last value from the network monitor; stays true until the first emission arrives.
     */
    internal var isNetworkAvailable = true

    /**
     * Keyed by targetUrl. A url gets a new job only once its earlier job is no longer active, so
     * stop() can reach every running job. Accessed only while synchronized on the map.
     */
    internal val uploadJobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * Messages scheduled with isPreemptive, keyed by message id; every access in this class holds
     * preemptiveMutex.
     */
    internal val preemptiveMessages: MutableMap<String, Message> = mutableMapOf()
    internal val preemptiveMutex = Mutex()
    /**
     * Held around the transfer in uploadFileToChannel and uploadProfileImage, so those direct
     * uploads run one at a time.
     */
    internal val pendingFileMutex = Mutex()

    /**
     * Opened on first use, not at construction; observePendingFiles, scheduleUpload, cancelUpload
     * and handleFileError all go through it.
     */
    internal val messageStore by lazy {
        localStoreFactory.openChannel(PendingFile::class, null)
    }

    /** The session's messages (main realm, with the local realm's in their main form). */
    internal val messageRepository by lazy { loggedInComponentManager.userProvider }

    /** The pending files of the local realm, as they change. */
    private fun observePendingFiles(): Flow<List<PendingFile>> =
        messageStore.observeFiltered(null, null).map { it.filterIsInstance<PendingFile>() }

    override fun start() {
        AppLogger.logger.debug("starting file uploader")
        AppLogger.logger.debug("listening to network connection")
        networkJob?.cancel()
        networkJob = scope.launch {
            networkConnectivity.connectionState.collect {
                AppLogger.logger.debug("network state changed to $it")
                isNetworkAvailable = it
            }
        }

        AppLogger.logger.debug("listening to pending files")
        pendingFilesJob?.cancel()
        // uploadFiles skips any url whose job is still active, so a file seen in several emissions
        // does not start a second upload.
        pendingFilesJob = scope.launch {
            observePendingFiles().collect { pendingFiles ->
                uploadFiles(pendingFiles)
            }
        }
    }

    override fun stop() {
        AppLogger.logger.debug("stopping file uploader")
        pendingFilesJob?.cancel()
        networkJob?.cancel()
        // Cancelling and clearing under the map's lock means no job can be registered between the
        // two steps.
        synchronized(uploadJobs) {
            for (job in uploadJobs.values) {
                job.cancel()
            }
            uploadJobs.clear()
        }
    }

    /**
     * block runs while preemptiveMutex is held; kotlinx Mutex is not reentrant, so block must not
     * call anything taking that lock or it suspends forever. An unknown id gives block null, and
     * removal happens only after block returns.
     */
    override suspend fun getPreemptiveMessage(messageId: String, remove: Boolean, block: suspend (Message?) -> Unit) {
        AppLogger.logger.debug("getPreemptiveMessage $messageId")
        preemptiveMutex.withLock {
            block(preemptiveMessages[messageId])
            if (remove) {
                AppLogger.logger.debug("Deleting preemptive message $messageId")
                preemptiveMessages.remove(messageId)
            }
        }
    }

    override suspend fun removePreemptiveMessage(messageId: String) {
        AppLogger.logger.debug("removePreemptiveMessage $messageId")
        preemptiveMutex.withLock {
            preemptiveMessages.remove(messageId)
        }
    }

    override suspend fun cancelUpload(targetUrl: String) {
        AppLogger.logger.debug("cancelling upload for $targetUrl")
        // The job is read under the lock but cancelled and joined outside it, so waiting does not
        // hold the monitor; the job has finished before the record is looked up.
        synchronized(uploadJobs) { uploadJobs[targetUrl] }?.cancelAndJoin()
        runCatching {
            val query = QueryBuilder().apply {
                setStore((messageStore))
                property(PendingFile::targetUrl)
                equalTo(targetUrl)
            }
            // The lambdas are inline, so a failed fetch returns from cancelUpload itself after a
            // debug log; a result that is not a PendingFile throws ClassCastException, which the
            // outer runCatching logs.
            val pendingFile = messageStore.fetchMembers(query.query).getOrElse {
                AppLogger.logger.debugError("no pending file for url $targetUrl", it)
                return
            } as PendingFile

            // Only the caller that adds the id handles the error; if another path holds it, this
            // cancel stops here and backoffMillis is left as it is.
            if (tryAddProcessingId(pendingFile.id)) {
                AppLogger.logger.info("Cancelling upload of ${pendingFile.id}")
                handleFileError(pendingFile)
                removeProcessingId(pendingFile.id)
                backoffMillis = 0
            }
        }.onFailure { AppLogger.logger.errorWithThrowable("Failed to cancel upload for url $targetUrl", it) }
    }

    override suspend fun scheduleUpload(message: Message, file: File?, attachmentSourceId: String?, hash: String?, extension: String?, isPreemptive: Boolean) {
        AppLogger.logger.debug("scheduleUpload ${message.id}")
        // Checked outside runCatching, so passing neither file nor source id throws
        // IllegalArgumentException to the caller instead of being logged.
        require(file != null || attachmentSourceId != null)

        runCatching {
            val attachment = message.attachments?.firstOrNull()
            // Only the first attachment counts; a message with none, or whose first is another
            // type, is skipped without a log.
            if (attachment is FileAttachment || attachment is ContactAttachment || attachment is VoiceMemo || attachment is FileAttachmentVariant) {
                if (isPreemptive) {
                    AppLogger.logger.debug("Scheduling upload for preemptive message ${message.id}")
                    // The message enters the map before the record is written, so it is already
                    // there once the record exists.
                    preemptiveMutex.withLock {
                        preemptiveMessages[message.id] = message
                    }
                }

                AppLogger.logger.debug("Creating pending file for message ${message.id}")
                // The attachment id becomes the record id used by processingIds and countUnread.
                // Missing values become empty strings; a null sender throws, which aborts
                // scheduling and is logged.
                val pendingFile = PendingFile(
                    id = attachment.id,
                    attachmentSourceId = attachmentSourceId,
                    messageId = message.id,
                    channelId = message.channelId,
                    senderId = message.sender?.id ?: error("Message sender is null"),
                    fileName = file?.path ?: "",
                    extension = extension ?: "",
                    hash = hash ?: "",
                    targetUrl = message.targetUrl ?: "",
                    isPreemptive = isPreemptive
                )

                // Writes to messageStore, the store start() observes; getOrThrow turns a failed
                // write into the logged failure.
                messageStore.resolveFirstItem(pendingFile, null).getOrThrow()
            }
        }.onFailure {
            AppLogger.logger.errorWithThrowable("Failed to schedule upload", it)
        }
    }

    private fun uploadFiles(pendingFiles: List<PendingFile>) {
        AppLogger.logger.debug("Starting to upload ${pendingFiles.size} files")
        for (pendingFile in pendingFiles) {
            // Each file is replicated from its source or else uploaded (FileUploadContinuation).
            synchronized(uploadJobs) {
                if (uploadJobs[pendingFile.targetUrl]?.isActive != true) {
                    uploadJobs[pendingFile.targetUrl] = scope.launch { FileUploadContinuation(this@FileUploader, pendingFile).run() }
                }
            }
        }
    }

    // Returns true when the file could not be replicated
    internal suspend fun replicatePendingFile(pendingFile: PendingFile): Result<Boolean> = runCatching {
        // Besides the Boolean, a failed Result comes only from an exception thrown outside these
        // checks; return@runCatching inside onFailure works because onFailure is inline.
        val sourceId = pendingFile.attachmentSourceId ?: return@runCatching true
        if (sourceId.isBlank()) {
            AppLogger.logger.debug("source id for pending file ${pendingFile.id} is empty")
            return@runCatching true
        }

        fileEndpoint.replicateFile(
            sourceId,
            pendingFile.id,
            pendingFile.channelId,
            pendingFile.messageId
        ).onFailure {
            AppLogger.logger.errorWithThrowable("Failed to replicate file ${pendingFile.id}", it)
            return@runCatching true
        }

        false
    }

    internal suspend fun handleFileError(pendingFile: PendingFile) {
        AppLogger.logger.debug("handleFileError ${pendingFile.id}")
        runCatching {
            val messageId = pendingFile.messageId

            // Check if this is a preemptive message first
            val isPreemptive = preemptiveMutex.withLock {
                // In this branch the repository is not touched; only the in-memory copy gets the
                // Error status.
                if (preemptiveMessages.containsKey(messageId)) {
                    val preemptiveMessage = preemptiveMessages[messageId]
                    if (preemptiveMessage != null) {
                        AppLogger.logger.debug("Updated preemptive message $messageId to error")
                        preemptiveMessages[messageId] = preemptiveMessage.copy(status = MessageStatus2.Error)
                        // A failure here leaves withLock, releasing the lock, and is logged by the
                        // outer runCatching, with the map already holding the Error copy.
                        messageStore.countUnread(pendingFile.id).getOrThrow()
                        return@withLock true
                    }
                }
                false
            }

            // A failed status update is only logged and a message not found skips the update; in
            // both cases countUnread still runs.
            if (!isPreemptive) {
                // Not a preemptive message, try to update regular message
                val message = messageRepository.markRead(messageId).getOrNull() as Message?
                if (message != null) {
                    AppLogger.logger.debug("Updating message $messageId to error")
                    val values = mapOf("status" to MessageStatus2.Error)
                    messageRepository.fetchWithDefaults(message.id, values).onFailure {
                        AppLogger.logger.errorWithThrowable("Failed to update message status to error", it)
                    }
                }

                messageStore.countUnread(pendingFile.id).getOrThrow()
            }
        }.onFailure {
            AppLogger.logger.errorWithThrowable("handleFileError failed", it)
        }
    }

    internal suspend fun tryAddProcessingId(pendingFileId: String): Boolean {
        // Check and add share one lock, so of two concurrent callers with one id exactly one gets
        // true; that caller must later call removeProcessingId, as cancelUpload does.
        processingMutex.withLock {
            if (processingIds.contains(pendingFileId)) return false
            AppLogger.logger.debug("Adding processing id $pendingFileId")
            processingIds.add(pendingFileId)
            return true
        }
    }

    internal suspend fun removeProcessingId(pendingFileId: String) {
        AppLogger.logger.debug("Removing processing id $pendingFileId")
        processingMutex.withLock {
            processingIds.remove(pendingFileId)
        }
    }

    /** Uploads the pending file again once the backoff (1 to 10, in seconds) has passed. */
    internal suspend fun rescheduleUpload(pendingFile: PendingFile) {
        // Example: backoffMillis 3 waits 3000 ms, and 0 resumes at once. The continuation runs in
        // the caller's coroutine, not as a new uploadJobs entry, so cancelling the caller cancels
        // it.
        delay(backoffMillis * 1000)
        FileUploadContinuation(this, pendingFile).run()
    }

    /** Tells the upload's progress that it stopped without ending. */
    internal fun notifyUploadFailed(callback: ProgressCallback, pendingFile: PendingFile) = callback.onStatus(pendingFile.targetUrl)

    /**
     * A checksum or upload failure returns a failed Result before delete, so the local file is
     * kept; the Boolean from delete is dropped, and a null MIME type is sent as "".
     */
    suspend fun uploadFileToChannel(channel: Channel, file: File, uploadToken: String): Result<Unit> =
        runCatching {
            val checksum = file.checksum().getOrThrow()
            val extension = file.extension
            val fileSize = file.length()
            val fileMetadata = FileEndpoint.MetaData.FileMetaData(
                checksum,
                extension,
                fileSize,
                file.name,
                file.getMimeType() ?: "",
                channel.id,
                "",
                false
            )
            // Checksum and metadata are built before the lock, so only the transfer waits on
            // uploadProfileImage.
            pendingFileMutex.withLock {
                fileEndpoint.upload(uploadToken, file, fileMetadata, fileTransferManager.createProgressCallbackHandler()).getOrThrow()
            }
            file.delete()
        }

    /**
     * Same steps as uploadFileToChannel, with profile-image metadata carrying the profile id.
     */
    override suspend fun uploadProfileImage(profile: PublicUserProfile, file: File, uploadToken: String): Result<Unit> =
        runCatching {
            val checksum = file.checksum().getOrThrow()
            val extension = file.extension
            val fileSize = file.length()
            val fileMetadata = FileEndpoint.MetaData.ProfileImageMetaData(
                checksum,
                extension,
                fileSize,
                file.name,
                file.getMimeType() ?: "",
                profile.id
            )
            pendingFileMutex.withLock {
                fileEndpoint.upload(uploadToken, file, fileMetadata, fileTransferManager.createProgressCallbackHandler()).getOrThrow()
            }
            file.delete()
        }
}
