/*
 * Opens a cached attachment: if its file is not in the file store it starts a download and stops,
 * otherwise it takes the entry out of the store, copies it to the shared folder under the display
 * name and passes the resulting path on with the activity.
 */
package app.chat.messages

import com.bumptech.glide.d_2
import logging2.AppLogger
import app.model2.FileAttachment
import app.util2.StorageLocation
import ui.ComposeUtils
import app.ui.util.AppUtils
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.model.Message

/**
 * cacheInfo supplies the cache key, while fileInfo only supplies the name and extension of the
 * copy.
 */
class CacheFileJob(
    private val cacheInfo: FileAttachment,
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val fileInfo: FileAttachment
) {
    suspend operator fun invoke() {
        val cacheKey = CacheProvider.CacheKey(
            cacheInfo.hash,
            cacheInfo.getUrl(),
            cacheInfo.extension
        )
        val isCached = viewModel.fileStoreProvider.containsEntry(cacheKey)

        if (!isCached) {
            viewModel.downloadFile(message, cacheKey)
            return
        }

        val result = viewModel.fileStoreProvider.removeEntry(cacheKey)

        // A failed removal resets the message's download state to NotCached and logs the error.
        if (result.isFailure) {
            viewModel.setDownloadState(message, CacheStatus.NotCached)
            AppLogger.logger.error("failed to get file from cache", result.exceptionOrNull())
            return
        }

        val file = result.getOrNull()

        if (file != null) {
            val context = viewModel.context
            val storage = StorageLocation.Temp
            val copiedFile = ComposeUtils.copyToSharedFolder(
                context,
                file,
                AppUtils.JoinIfNotBlank(fileInfo.fileName, fileInfo.extension)
            )
            // If the copy returns null, the path of the file taken from the store is used instead.
            viewModel.messageRelay.activity?.let { activity ->
                d_2.z0(activity, copiedFile?.path ?: file.path)
            }
        }
    }
}
