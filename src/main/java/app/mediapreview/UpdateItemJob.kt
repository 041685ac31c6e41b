/*
 * Replaces the selected item's data with key while holding loadMutex. It reloads that item at
 * standard quality, and at HD too when HD is selected, each time with the last flag set to true.
 * It then saves the updated list.
 */
package app.mediapreview

import app.channel.ItemToShare
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

internal suspend fun MediaPreviewViewModel.updateItemJob(key: String) {
    loadMutex.withLock {
        val currentItems = savedStateHandle.get<Collection<ItemToShare>>("items")
        // Throws if no "items" list was ever saved.
        val mutableItems = currentItems!!.toMutableList()
        val selectedItem = mutableItems[selectedIndex.value].copy(data = key)
        mutableItems[selectedIndex.value] = selectedItem
        loadItems(listOf(selectedItem), false, true)
        if (isHdSelected.value) {
            loadItems(listOf(selectedItem), true, true)
        }
        savedStateHandle["items"] = mutableItems
    }
}
