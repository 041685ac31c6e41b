package app.media4

import ws.loops.common.model.Message

/**
 * The logged-in session's uploader of message files (app.media2.FileUploader): it uploads the
 * pending files while started, and keeps the messages sent before their file is up.
 */
interface FileUploadService {
    fun start()
    fun stop()
    suspend fun getPreemptiveMessage(messageId: String, remove: Boolean, block: suspend (Message?) -> Unit)
    suspend fun removePreemptiveMessage(messageId: String)
    suspend fun cancelUpload(targetUrl: String)
}
