/*
 * Removes an item's cache entry while holding a lock on the map; when an entry existed, calls
 * sendPreemptiveMessages on it.
 */
package app.mediapreview

import app.channel.ItemToShare
import logging2.AppLogger
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

internal suspend fun MediaPreviewViewModel.deleteCacheEntryJob(itemToShare: ItemToShare) {
    AppLogger.logger.debug("deleting item ${itemToShare.id}")
    synchronized(compressedFileData) { compressedFileData.remove(itemToShare.id) }?.sendPreemptiveMessages(messageProvider)
}
