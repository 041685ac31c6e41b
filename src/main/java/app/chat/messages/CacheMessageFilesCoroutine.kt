/*
 * Walks the ids of a bundled channel message and loads each message. For every image message with
 * a file attachment, it asks the file content provider whether the media item exists and fetches
 * the content when it does not. A failure for one id is logged and the loop moves on, so one bad
 * message does not stop the rest.
 */
package app.chat.messages

import app.model2.ChannelMessage
import app.model2.MessageType
import logging2.AppLogger
import util.getFileAttachment
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class CacheMessageFilesCoroutine(
    chatModel: ChatViewModel,
    message: Message,
) {
    private val message = message
    private val chatModel = chatModel

    suspend fun run() {
        // The cast throws ClassCastException for a message that is not a ChannelMessage, so
        // callers must pass only channel messages.
        val ids = (message as ChannelMessage).messageIds
        for (id in ids) {
            val messageResult = chatModel.messageProvider.getMessage(id)
            val error = messageResult.exceptionOrNull()
            if (error != null) {
                AppLogger.logger.error("failed to get message by id $id", error)
                continue
            }
            // getOrThrow cannot throw here because the failure case has already been handled and
            // skipped above.
            val loadedMessage = messageResult.getOrThrow()
            if (loadedMessage.type == MessageType.Image) {
                val fileAttachment = loadedMessage.getFileAttachment()
                if (fileAttachment == null) {
                    AppLogger.logger.debug("message $id has no file attachment")
                    continue
                }
                val url = fileAttachment.url
                val aspectRatio = fileAttachment.aspectRatio
                val hash = fileAttachment.hash
                val ext = fileAttachment.extension
                val w = fileAttachment.width
                // A failed existence check is logged and treated as false, so the content is still
                // fetched below.
                val exists =
                    chatModel.fileContentProvider.createMediaItem(
                        MessageType.Image,
                        url,
                        hash,
                        ext,
                        w,
                        aspectRatio,
                    ).getOrElse { e ->
                        AppLogger.logger.error("Failed to check if content is cached", e)
                        false
                    }
                // A false result or a failed check both lead to the fetch.
                if (exists != true) {
                    AppLogger.logger.info(
                        "Caching content for message " + loadedMessage.id +
                            ", bundled message id " + message.id + ", url " + url,
                    )
                    // A failed fetch is only logged, and the loop continues with the next id.
                    chatModel.fileContentProvider.fetchContent(
                        url,
                        ext,
                        hash,
                        MessageType.Image,
                        w,
                        aspectRatio,
                        false,
                    ).onFailure { e ->
                        AppLogger.logger.error(
                            "Failed to cache content for message " + loadedMessage.id + ", url " + url,
                            e,
                        )
                    }
                }
            }
        }
    }
}
