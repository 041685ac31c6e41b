package ws.loops.common.messaging.api

import model.MessageType
import java.io.File
import java.io.Serializable

/**
 * Every operation suspends, so callers must invoke it from a coroutine or another suspend
 * function.
 */
interface ContentProvider {
    suspend fun saveTextContent(id: String, key: String): String

    /**
     * The return type is nullable, so callers must handle a null result before using it.
     */
    suspend fun uploadFile(file: File, key: String): String?

    suspend fun createMedia(
        type: MessageType,
        key: String,
        title: String,
        description: String,
        durationSeconds: Int?,
        latitude: Float?,
    ): File?

    suspend fun createMediaItem(
        type: MessageType,
        key: String,
        title: String,
        description: String,
        durationSeconds: Int?,
        mimeType: Float?,
    ): String?

    suspend fun uploadMediaFile(
        mediaId: File,
        key: String,
        check: String,
        path: String,
        type: MessageType,
        durationSeconds: Int?,
        mimeType: Float?,
    ): Unit

    suspend fun deleteContent(contentId: String): Unit

    /**
     * quality defaults to null and enabled to true. Callers can omit both, but id has no default
     * and must always be passed.
     */
    suspend fun fetchContent(
        key: String,
        title: String,
        description: String,
        mediaType: MessageType,
        quality: Int? = null,
        id: Float?,
        enabled: Boolean = true,
    ): Serializable

    /**
     * The result is nullable, so callers must handle null.
     */
    suspend fun getContentInfo(mediaId: String): ContentInfo?
}
