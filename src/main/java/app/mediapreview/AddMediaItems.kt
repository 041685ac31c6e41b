package app.mediapreview

import android.net.Uri
import app.channel.ItemToShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

/**
 * Adds the [uris] that are not already among the media items. Under
 * [MediaPreviewViewModel.loadMutex] the combined list is persisted to
 * savedStateHandle; then the new items are loaded, and loaded again
 * with compression when HD is selected.
 */
internal class AddMediaItems(
    private val uris: List<Uri>,
    private val viewModel: MediaPreviewViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list returns before taking loadMutex or touching saved state and errorState.
        if (uris.isEmpty()) return

        // Each URI whose string already equals an item's data shows the duplicate message and is
        // dropped, so several such URIs show several messages.
        val newItems = uris.mapNotNull { uri ->
            if (viewModel.mediaItems.value.any { it.data == uri.toString() }) {
                viewModel.showMessageResource(R.string.media_preview_cannot_add_duplicate_items)
                null
            } else {
                ItemToShare(
                    data = uri.toString(),
                    type = MediaType.getMediaType(viewModel.context, uri),
                )
            }
        }

        // Reading the current items and persisting the combined list both happen under loadMutex.
        viewModel.loadMutex.withLock {
            val combinedItems = viewModel.mediaItems.value.toMutableList()
            combinedItems.addAll(newItems)
            viewModel.savedStateHandle["items"] = combinedItems
        }
        viewModel.loadItems(newItems)

        if (viewModel.isHdSelected.value) viewModel.loadItems(newItems = newItems, compress = true)

        // Set to the current item count minus the number just added, e.g. 5 items with 2 new gives
        // 3.
        viewModel.errorState.update { viewModel.mediaItems.value.size - newItems.size }
    }
}
