/*
 * Reads one attachment from the file cache, clears the view model's loading flag whether or not
 * the read succeeds, copies the file into the shared folder under a cleaned-up name, and passes
 * the copy's path, or the cached file's path if the copy returned null, with the current activity
 * to d_2.z0.
 */
package app.files

import app.channel.MediaAttachment
import app.ui6.ComposeUtils
import app.sync.MessageRelay
import app.ui.util.AppUtils
import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesViewModel
import ws.loops.common.messaging.api.CacheProvider

class LoadCachedFileAction(private val viewModel: FilesViewModel, private val entry: MediaAttachment) {
    suspend fun run() {
         // fold is inline, so the return inside onFailure leaves run() itself and the also block
         // never runs.
         viewModel.fileStoreProvider.readEntry(CacheProvider.CacheKey(entry.iconUrl,
             entry.url, entry.mimeType)) .fold(
                 onSuccess = {
                     it
                 },
                 onFailure = {
                     AppLogger.logger.error("failed to get file from cache", it)
                     viewModel.isLoading.value = false
                     return
                 }
             ).also {
             viewModel.isLoading.value = false
             val fileName = fileNameOnly(AppUtils.joinIfNotBlank(entry.subtitle ?: it.name, entry.mimeType)) ?: it.name
             val targetFile = ComposeUtils.copyToSharedFolder(viewModel.context, it, fileName)

             (viewModel.activityProvider as MessageRelay).getActivity()?.let { context ->
                 d_2.z0(context, (targetFile ?: it).path)
             }
         }
    }

    /**
     * Strips any '/' or '\' prefix, so "a/b\c.txt" gives "c.txt", while "dir/", "." or ".." give
     * null.
     */
    private fun fileNameOnly(name: String?): String? =
        name?.substringAfterLast('/')?.substringAfterLast('\\')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
}
