/*
 * Reads a file entry for a message by cache key and attaches it to the message in the view model.
 * On a read failure it logs the error, sets the download state to NotCached and returns early.
 */
package app.chat.messages

import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.model.Message

class FetchRemoteFileCoroutine(
    chatModel: ChatViewModel,
    cacheKey: CacheProvider.CacheKey,
    message: Message,
) {
    private val model = chatModel
    private val cacheKey = cacheKey
    private val message = message

    suspend fun run() {
        val result =
            model.fileStoreProvider.readEntry(cacheKey).getOrElse { e ->
                AppLogger.logger.error("failed to get file from cache for message ${message.id}", e)
                model.setDownloadState(message, CacheStatus.NotCached)
                // This return leaves run() from inside the getOrElse lambda, which is allowed
                // because getOrElse is inline; setAttachmentFile is then skipped.
                return
            }

        model.setAttachmentFile(message, result)
        AppLogger.logger.verbose("file fetched successfully from remote for message ${message.id}")
    }
}
