package app.media4

import app.model2.PublicUserProfile
import java.io.File
import ws.loops.common.model.Message

/**
 * The logged-in session's uploader of files (app.media2.FileUploader, binding 5 of the logged-in
 * component): it uploads the pending message files while started, keeps the messages sent before
 * their file is up, and uploads profile pictures.
 */
interface FileUploader {
    fun start()
    fun stop()
    suspend fun getPreemptiveMessage(messageId: String, remove: Boolean, block: suspend (Message?) -> Unit)
    suspend fun removePreemptiveMessage(messageId: String)
    suspend fun cancelUpload(targetUrl: String)
    /** Keeps the message's file as a pending file, which the started uploader uploads. */
    suspend fun scheduleUpload(message: Message, file: File?, attachmentSourceId: String?, hash: String?, extension: String?, isPreemptive: Boolean)
    suspend fun uploadProfileImage(profile: PublicUserProfile, file: File, uploadToken: String): Result<Unit>
}
