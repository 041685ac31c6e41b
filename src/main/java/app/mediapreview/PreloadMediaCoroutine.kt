/*
 * Preloads media near the selected index. Local data is parsed into Uris, network URLs are fetched
 * through the content provider, and the results are merged into uploadProgress in a single atomic
 * update. Afterwards, in delete-allowed preview mode with nothing playing, it starts the first
 * video.
 */
package app.mediapreview

import android.net.Uri
import android.webkit.URLUtil
import app.navigation.args.PreviewMode
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.app.viewModel.mediaPreview.onVideoClick
import ws.loops.app.viewModel.mediaPreview.player
import ws.loops.common.model.MessageType

suspend fun preloadMediaCoroutine(index: Int, viewModel: MediaPreviewViewModel) {
    val lastIndex = viewModel.mediaItems.value.lastIndex
    // Preload the items up to three positions around the selected one.
    val max = Math.max(index - 3, 0)
    // Example: index 1 with lastIndex 10 gives the range 0..4. With an empty list, lastIndex is
    // -1, so for index 0 the range 0..-1 is empty.
    val min = Math.min(lastIndex, index + 3)
    val loadedUris = LinkedHashMap<String, Uri?>()
    for (i in max..min) {
        val fileMetadata = viewModel.mediaItems.value.get(i)
        // Items that already have an entry are skipped, so repeated calls do not fetch the same
        // item again. Items with null data are skipped as well.
        if (!viewModel.uploadProgress.value.containsKey(fileMetadata.id)) {
            val data = fileMetadata.data
            if (data != null) {
                if (URLUtil.isNetworkUrl(data)) {
                    val result = viewModel.contentProvider.fetchContent(
                            fileMetadata.data,
                            fileMetadata.extension,
                            fileMetadata.hash,
                            MessageType.Video,
                            fileMetadata.width,
                            fileMetadata.heightToWidthRatio,
                            true
                    )
                    // A failed fetch stores null under the id, which still marks the item as
                    // handled.
                    loadedUris.put(fileMetadata.id, result.getOrNull()?.let { Uri.fromFile(it) })
                } else {
                    loadedUris.put(fileMetadata.id, Uri.parse(data))
                }
            }
        }
    }
    val uploadProgressFlow = viewModel.uploadProgress
    // The merge is retried until compareAndSet succeeds. putAll overwrites any entry added for the
    // same id in the meantime.
    while (true) {
        val uploadProgress = uploadProgressFlow.value
        val preloadMedia = uploadProgress.toMutableMap()
        preloadMedia.putAll(loadedUris)
        if (uploadProgressFlow.compareAndSet(uploadProgress, preloadMedia)) break
    }
    if (viewModel.allowDelete && viewModel.previewMode == PreviewMode.Preview && viewModel.player.currentlyPlayingIndex.value == null) {
        viewModel.onVideoClick(0)
    }
}
