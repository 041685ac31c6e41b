/*
 * Removes the selected item under loadMutex and saves the shorter list. Its cache entry is deleted
 * in a separate coroutine, so the lock is not held during that work.
 */
package app.mediapreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

internal suspend fun MediaPreviewViewModel.removeItemJob(coroutineScope: CoroutineScope) {
    loadMutex.withLock {
        val currentItems = mediaItems.value.toMutableList()
        val item = currentItems.removeAt(selectedIndex.value)
        coroutineScope.launch {
            deleteCacheEntryJob(item)
        }
        savedStateHandle["items"] = currentItems
    }
}
