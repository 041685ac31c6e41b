/*
 * Calls sendPreemptiveMessages on each cached entry but leaves every entry in the map.
 */
package app.mediapreview

import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

internal suspend fun MediaPreviewViewModel.releaseEntriesJob() {
    for (item in compressedFileData.values) {
        item.sendPreemptiveMessages(messageProvider)
    }
}
