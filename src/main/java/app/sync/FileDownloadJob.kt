/*
 * Fetches a message's file attachment through the provider's file store so it is cached for later
 * reads. run is a one-shot suspend call: it returns quietly when there is no attachment, when the
 * file is too large, or after a failed read, and only the failure is logged.
 */
package app.sync

import app.util.fileAttachment
import logging2.AppLogger
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.model.Message

class FileDownloadJob(
    private val message: Message,
    private val provider: InAppNotificationProvider
){

    suspend fun run() {
        // Download the file to the cache; only files under 1 MiB are cached
        val attachment = message.fileAttachment ?: return
        // 1024 * 1024 is 1,048,576 bytes, so a file of exactly 1 MiB is already skipped.
        if (attachment.size >= 1024 * 1024) return
        val cacheKey = CacheProvider.CacheKey(
            key = attachment.hash,
            url = attachment.getUrl(),
            extension = attachment.extension
        )
        val result = provider.fileStoreProvider.readEntry(cacheKey)
        // A failed read is logged and swallowed, so run never throws it to the caller.
        result.exceptionOrNull()?.also {
            AppLogger.error("Failed to download file for ${attachment.getUrl()}", it)
        }
    }

}
