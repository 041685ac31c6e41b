package ws.loops.common.messaging.api

import android.net.Uri
import android.webkit.URLUtil
import app.auth.TokenManager
import app.model2.MessageType
import java.io.File

/**
 * The cached content of messages (attachments, thumbnails, link previews), addressed by url, the
 * content's hash and its extension. Every operation suspends, so callers must invoke it from a
 * coroutine or another suspend function.
 */
interface ContentProvider {
    suspend fun saveTextContent(messageId: String, text: String)

    suspend fun uploadFile(file: File, url: String): Result<Unit>

    /** Drops the cached content (file and thumbnail) of an attachment; a failure is thrown. */
    suspend fun createMedia(
        messageType: MessageType,
        url: String,
        hash: String,
        extension: String,
        width: Int?,
        heightToWidthRatio: Float?,
    )

    /** Whether the attachment's content is cached. */
    suspend fun createMediaItem(
        messageType: MessageType,
        url: String,
        hash: String,
        extension: String,
        width: Int?,
        heightToWidthRatio: Float?,
    ): Result<Boolean>

    suspend fun uploadMediaFile(
        file: File,
        url: String,
        hash: String,
        extension: String,
        messageType: MessageType,
        width: Int?,
        heightToWidthRatio: Float?,
    ): Result<Unit>

    suspend fun deleteContent(url: String): Result<Unit>

    /**
     * The attachment's file, fetched when it is not cached. width defaults to null and
     * includeFromCache to true.
     */
    suspend fun fetchContent(
        url: String,
        extension: String?,
        hash: String,
        messageType: MessageType,
        width: Int? = null,
        heightToWidthRatio: Float?,
        includeFromCache: Boolean = true,
    ): Result<File>

    suspend fun getContentInfo(url: String): Result<File>

    /**
     * The media's content as a local Uri: a url that is no network url is the local file's own; a network one is fetched
     * into the cache (its extension from [fileName]) and its cached file given.
     */
    suspend fun resolveContentUri(url: String?, fileName: String?): Result<Uri>

    /** Opens a file message's file in the app that views its kind: the cached file, fetched first when missing. */
    suspend fun open(context: android.content.Context, message: ws.loops.common.model.Message, file: app.model2.FileAttachment) {
        val uri = resolveContentUri(file.getUrl(), file.name).getOrThrow()
        val shared = if (uri.scheme == "file") {
            androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(uri.path!!))
        } else {
            uri
        }
        val view = android.content.Intent(android.content.Intent.ACTION_VIEW)
            .setDataAndType(shared, file.mimeType ?: context.contentResolver.getType(shared))
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(view)
    }

    /** Brings the file [fileId] into the cache ahead of its display (the file store downloads a missing one once). */
    suspend fun prefetch(fileId: String, tokenManager: TokenManager) {
        getContentInfo(fileId)
    }
}
