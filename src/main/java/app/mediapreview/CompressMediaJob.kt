/*
 * Compresses one shared media item under a lock held per item id and records the result in the
 * compressedFileData cache. Calls for the same id wait on the same Mutex from pendingMessages. A
 * later call therefore finds the earlier call's cached file and returns early, unless
 * compressForceful is set. Progress for the id starts at 0f in downloadProgress and is fed through
 * a ProgressCallback. The finished file goes to updateMediaFile, and any exception that escapes
 * drops the item's cache entry.
 */
package app.mediapreview

import android.net.Uri
import app.channel.ItemToShare
import app.media2.UploadException
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import java.io.File
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

internal suspend fun MediaPreviewViewModel.compressMediaJob(mediaItem: ItemToShare, isHd: Boolean, compressForceful: Boolean) {
    val mutex = pendingMessages.getOrPut(mediaItem.id) { Mutex() }
    mutex.withLock {
        runCatching {
            // Items with null data have nothing to compress: they return before progress or the
            // cache is touched.
            val baseUri = mediaItem.data?.let { Uri.parse(it) } ?: return@withLock
            val cacheItem = compressedFileData[mediaItem.id] ?: CompressedFileData().also { compressedFileData[mediaItem.id] = it }
            // Standard and HD results are cached in separate fields, so switching isHd triggers a
            // new compression even when the other quality is cached.
            val itemInCache: File? = if (!isHd) cacheItem.compressedFile.value else cacheItem.compressedHDFile.value
            if (!compressForceful && itemInCache != null) {
                AppLogger.logger.debug("file already compressed for ${mediaItem.id} with hd selected: $isHd")
                return@withLock
            }
            AppLogger.logger.debug("compressing file for key ${mediaItem.id}")
            downloadProgress.update { it.toMutableMap().apply { put(mediaItem.id, 0f) } }
            val callback = ProgressCallback(this, mediaItem.id)
            // An UploadException gets one retry with the fourth argument set to true; if that
            // fails too, getOrThrow throws into onFailure and the entry is removed. Other
            // exceptions are only logged, and the entry is kept.
            val onDisk = e_2.X(fileUtilsProvider, baseUri, isHd, false, callback).getOrElse { exception ->
                when (exception) {
                    is UploadException -> {
                        AppLogger.logger.warn("compressed file is larger than original, retrying with fixed bitrate")
                        e_2.X(fileUtilsProvider, baseUri, isHd, true, callback).getOrThrow()
                    }
                    else -> {
                        AppLogger.logger.errorWithThrowable("failed to compress file for ${mediaItem.id}", exception)
                        return@withLock
                    }
                }
            }
            MediaPreviewViewModel.updateMediaFile(this, mediaItem.id, onDisk, isHd, compressForceful)
        }.onFailure { e ->
            AppLogger.logger.warnWithThrowable("compressing failed for ${mediaItem.data}", e)
            compressedFileData.remove(mediaItem.id)
        }
    }
}
