/*
 * Copies a previewed image or video to shared storage and shows a notification that shares it
 * through a FileProvider URI with a matching MIME type. Any failure along the way shows the
 * generic failure message and is logged rather than propagated.
 */
package app.mediapreview

import androidx.core.content.FileProvider
import app.activity.ActivityHolder
import app.channel.ItemToShare
import app.io.copy
import app.net.toFile
import app.notifications.NotificationBuilder
import app.storage.getFolderFile
import app.util2.StorageLocation
import logger.AppLogger
import java.io.File
import java.util.UUID
import ws.loops.app.R
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

class ShareMediaAction(
    private val viewModel: MediaPreviewViewModel,
    private val mediaItem: ItemToShare,
) {

    suspend operator fun invoke() {
        runCatching {
            // The item id must be a key in uploadProgress; otherwise error throws into the failure
            // handler.
            val localUri = viewModel.uploadProgress.value[mediaItem.id] ?: error("localUriMap doesn't contain ${mediaItem.id}")
            val randomName = UUID.randomUUID()
            // Only the last path segment is kept, so "a/b.jpg" becomes "b.jpg"; a null or blank
            // name becomes a random UUID plus the item's extension.
            val fileName = File(mediaItem.fileName?.takeUnless { it.isBlank() } ?: "$randomName.${mediaItem.extension}").name
            // Item type ordinal 1 is an image, ordinal 2 a video.
            val mediaType = when (mediaItem.type.ordinal) {
                1 -> "image/*"
                2 -> "video/*"
                else -> error("unsupported item type ${mediaItem.type}")
            }
            val context = viewModel.context
            val destination = getFolderFile(context, StorageLocation.Shared, fileName)
            copy(localUri.toFile(), destination)
            // The authority is the package name plus ".fileprovider", and getUriForFile throws if
            // no provider with that authority covers the destination.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", destination)
            val contentTitle = context.getString(R.string.downloadComplete, fileName)
            // A missing activity throws here and lands in the failure handler.
            val activity = (viewModel.activityProvider as ActivityHolder).activity!!
            NotificationBuilder(activity, 4).apply {
                contentText = mediaItem.text
                stream = uri
                type = mediaType
                this.contentTitle = contentTitle
                show()
            }
        }.onFailure { e ->
            viewModel.showMessageResource(R.string.failed)
            AppLogger.error("failed to share file", e)
        }
    }
}
