/*
 * Supplies the playback URI for a media item. A local path is parsed directly. A network URL is
 * first downloaded as a video file, which is kept out of the app's media, and that file's URI is
 * published.
 */
package app.coroutines

import android.net.Uri
import android.webkit.URLUtil
import app.model2.MessageType
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.MediaItemDetailsViewModel

/**
 * The extension is taken after the file name's last dot, for example "clip.mp4" gives "mp4". A
 * name without a dot is passed whole.
 */
internal suspend fun MediaItemUriCoroutine(viewModel: MediaItemDetailsViewModel) {
    if (!URLUtil.isNetworkUrl(viewModel.mediaUrl)) {
        // Local file
        viewModel.playbackState.update { Uri.parse(viewModel.mediaUrl) }
        return
    }

    // Download file locally first
    val tempFile = viewModel.contentProvider.downloadFile(
        remoteUrl = viewModel.mediaUrl,
        extension = viewModel.fileName?.substringAfterLast("."),
        mimeType = viewModel.mimeType,
        messageType = MessageType.Video,
        durationSeconds = viewModel.durationSeconds,
        aspectRatio = viewModel.aspectRatio,
        addToAppMedia = false
    ).getOrNull()

    // Update state with file URI once ready
    viewModel.playbackState.update {
        // A failed download yields null from getOrNull, so the playback state becomes null instead
        // of keeping an older URI.
        tempFile?.let { Uri.fromFile(it) }
    }
}
