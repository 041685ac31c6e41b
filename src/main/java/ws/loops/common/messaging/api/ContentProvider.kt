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
    suspend fun resolveContentUri(url: String?, fileName: String?): Result<Uri> = runCatching {
        if (!URLUtil.isNetworkUrl(url)) return@runCatching Uri.parse(url!!)
        val file = fetchContent(url!!, fileName?.substringAfterLast('.', ""), url, MessageType.Video, heightToWidthRatio = null)
        Uri.fromFile(file.getOrThrow())
    }

    /** Brings the file [fileId] into the cache ahead of its display (the file store downloads a missing one once). */
    suspend fun prefetch(fileId: String, tokenManager: TokenManager) {
        getContentInfo(fileId)
    }
}
