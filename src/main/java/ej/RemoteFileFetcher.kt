/*
 * Reads a message's file entry from the file store by cache key. On success it hands the file to
 * the view model and logs it. On failure it logs and marks the message's download state as
 * NotCached.
 */
package ej

import logging2.AppLogger
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.model.Message
import cache.CacheStatus

class RemoteFileFetcher(
    private val model: LoopSelectionViewModel,
    private val cacheKey: CacheProvider.CacheKey,
    private val message: Message
) {
    suspend fun fetch() {
        val result = model.fileStoreProvider.readEntry(cacheKey)
        if (result.isSuccess) {
            model.setCachedFile(message, result.getOrThrow())
            AppLogger.info("file fetched successfully from remote")
        } else {
            AppLogger.error("failed to get file from cache", result.exceptionOrNull())
            model.setDownloadState(message.id, CacheStatus.NotCached)
        }
    }
}
