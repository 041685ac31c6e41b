/*
 * Shares the selected media attachment through the system share sheet. It resolves the selected
 * media to message ids and loads the first message and its attachment file. It then copies that
 * file into shared storage under a sanitized name, exposes the copy through the FileProvider and
 * starts a chooser with the message text. Any error thrown along the way ends in a generic error
 * message and a log entry.
 */
package app.coroutines

import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.attachments.getAttachment
import app.components.ActivityHolder
import app.files.getStorageFile
import app.util2.StorageLocation
import java.io.File
import java.util.UUID
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.MediaViewModel

class ShareAttachmentContinuation(
    private val viewModel: MediaViewModel,
) {
    suspend fun invoke() {
        try {
            // Ids with no matching media file, or whose file has no message id, are dropped. If
            // none remain, first() below throws and the catch block shows the error.
            val attachmentMessages = viewModel.selectedMediaIds.value.mapNotNull { id ->
                viewModel.mediaFiles.value.firstOrNull { it.id == id }?.messageId
            }

            // getOrThrow turns a failed message fetch into an exception for the catch block.
            val message = viewModel.messageProvider.getMessage(attachmentMessages.first()).getOrThrow()
            val attachment = message.getAttachment() ?: run {
                Logger.warn("attachment is null")
                viewModel.showMessage(R.string.error_generic_message)
                return
            }

            val path = with(attachment) {
                viewModel.fileContentProvider.loadFile(
                    url,
                    extension,
                    hash,
                    message.type,
                    width,
                    aspectRatio,
                    false,
                )
            }

            val uri = path.getOrNull()?.let { Uri.fromFile(it) }
            val fileName = storageFileName(attachment.fileName, attachment.extension)
            val mimeType = attachment.mimeType

            // Copy the file into shared storage
            val context = viewModel.context
            val fileUri = context.getStorageFile(StorageLocation.Shared, fileName)
            // If loading the file failed, uri is null and this throws into the catch block.
            uri!!.toFile().copyTo(fileUri, overwrite = true)

            // Expose the copy through the app's FileProvider
            val providerUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                fileUri
            )
            val chooserTitle = context.getString(R.string.share_file_title, fileName)

            // Open the system share sheet
            val activity = (viewModel.activityHolder as ActivityHolder).activity!!
            ShareCompat.IntentBuilder(activity)
                .setText(message.text)
                .setStream(providerUri)
                .setType(mimeType)
                .setChooserTitle(chooserTitle)
                .startChooser()
        } catch (e: Throwable) {
            viewModel.showMessage(R.string.error_generic_message)
            Logger.error("failed to share file", e)
        }
    }

    /**
     * Keeps only the last path segment of name, so "docs/report.pdf" becomes "report.pdf". A blank
     * name, ".", or ".." falls back to a random UUID plus the extension's last segment; for
     * example, an empty name with extension "pdf" gives a random UUID followed by ".pdf".
     */
    private fun storageFileName(name: String, extension: String): String {
        val baseName = File(name).name
        if (baseName.isNotBlank() && baseName != "." && baseName != "..") {
            return baseName
        }
        return "${UUID.randomUUID()}.${File(extension).name}"
    }
}
