/*
 * Only acts when the HD choice actually changes. It saves the new choice, shows a plural message
 * sized by the item count, and reloads every item with the new isHd value.
 */
package app.mediapreview

import ws.loops.app.R
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

internal suspend fun MediaPreviewViewModel.hdSelectionMessageJob(isHd: Boolean) {
    if (isHdSelected.value != isHd) {
        savedStateHandle["isHdSelected"] = isHd
        val message = context.resources.getQuantityString(
            if (isHd) R.plurals.mediapreview_hd_media_mulitple else R.plurals.mediapreview_non_hd_media_mulitple,
            mediaItems.value.size,
            mediaItems.value.size,
        )
        showMessage(message)
        loadItems(mediaItems.value, isHd, false)
    }
}
