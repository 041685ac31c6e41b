/*
 * Copies the media at the playback content URI into a shared storage file and exposes that file
 * through a FileProvider URI. A NotificationBuilder then shows it with a MIME wildcard, a subject
 * built from the file name and any pending message text. Any failure shows a general error and is
 * logged.
 */
package app.coroutines

import androidx.core.content.FileProvider
import app.navigation.args.NotificationDataType
import app.ui6.ComposeUtils
import app.util2.StorageLocation
import files.copy
import java.util.UUID
import logging2.AppLogger
import notifications.NotificationBuilder
import uris.toInputStream
import ws.loops.app.R
import ws.loops.app.viewModel.MediaItemDetailsViewModel

class ShareMediaContinuation(private val viewModel: MediaItemDetailsViewModel) {

    suspend operator fun invoke() {
        try {
            // A null URI throws here and ends in the catch like any other failure.
            val contentUri = viewModel.playbackState.value
                ?: throw IllegalStateException("localUri is null")
            val mediaAtts = viewModel.detailsArgs
            val context = viewModel.context
            // The extension is taken from thumbnailUrl unchanged.
            val rawExtension = viewModel.thumbnailUrl
            // A random name keeps copies apart. A non-blank fileName, reduced to its last path
            // segment, replaces it whole, extension included.
            var tempFileName = UUID.randomUUID().toString() + '.' + rawExtension
            val fileName = viewModel.fileName?.substringAfterLast('/')?.substringAfterLast('\\')
            // For example "dir/" reduces to "", which is blank, so the random name stays.
            if (!fileName.isNullOrBlank() && fileName != "." && fileName != "..") {
                tempFileName = fileName
            }
            val type: String = when (mediaAtts.type) {
                NotificationDataType.IMAGE -> "image/*"
                NotificationDataType.VIDEO -> "video/*"
                else -> throw IllegalStateException("unsupported type ${mediaAtts.type}")
            }

            val destinationFile = ComposeUtils.getFolderFile(
                context, StorageLocation.Shared, tempFileName)
            contentUri.toInputStream().copy(destinationFile)

            // getUriForFile throws IllegalArgumentException unless a provider with this authority
            // covers the file's folder.
            val authority = context.packageName.toString() + ".fileprovider"
            val fileUri = FileProvider.getUriForFile(
                context, authority, destinationFile)

            val title = context.getString(R.string.shared_media_pattern, tempFileName)

            NotificationBuilder(
                viewModel.messageRelay.activity!!, 4).apply {
                body = viewModel.pendingMessage.value?.text
                stream = fileUri
                mimeType = type
                subject = title
            }.show()
        } catch (e: Throwable) {
            viewModel.showMessageResource(R.string.error_general)
            AppLogger.logger.error("failed to share media file", e)
        }
    }
}
