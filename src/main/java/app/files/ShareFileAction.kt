/*
 * Copies the first selected attachment into shared storage and posts a notification that points at
 * the copy through a FileProvider URI. Every step runs inside runCatching, so any exception,
 * including the !! checks on the source URI and the activity, ends in the error_sharing_file
 * message and an error log.
 */
package app.files

import android.net.Uri
import androidx.core.content.FileProvider
import app.ui6.ComposeUtils
import app.io.FileCopier
import app.model.MessageType
import app.notifications.NotificationBuilder
import app.util2.StorageLocation
import app.sync.MessageRelay
import app.util.UriConverter
import logging2.AppLogger
import java.util.UUID
import ws.loops.app.R
import ws.loops.app.viewModel.files.FilesViewModel

class ShareFileAction(private val viewModel: FilesViewModel) {
    suspend fun run() {
        kotlin.runCatching {
            val fileToShare = viewModel.messageItems.value.firstOrNull {
                viewModel.selectedFileIds.value.contains(it.attachmentId)
            }
            if (fileToShare == null) {
                AppLogger.logger.debug("fileToShare is not found")
                viewModel.showMessageResource(R.string.error_sharing_file)
                // This return leaves run() from the inline runCatching block, so onFailure is
                // skipped for a missing item.
                return
            }
            // getOrNull turns a failed fetch into null, which makes srcUri null and the !! below
            // throw into onFailure.
            val srcFile = viewModel.fileContentProvider.createMediaFromUrl(fileToShare.url,
                fileToShare.mimeType,
                fileToShare.iconUrl,
                MessageType.File,
                null,
                null,
            ).getOrNull()
            val srcUri = srcFile?.let { Uri.fromFile(it) }
            // Uses a non-blank subtitle, otherwise a random UUID plus the mime type. Path prefixes
            // are stripped, so "docs/report.pdf" becomes "report.pdf", and a null result falls
            // back to a bare UUID.
            val dstFileName = fileNameOnly(fileToShare.subtitle?.ifBlank { null } ?: "${UUID.randomUUID()}.${fileToShare.mimeType}")
                ?: UUID.randomUUID().toString()
            val mimeType = srcFile?.let {
                ComposeUtils.getMimeType(it)
            }
            val dstFile = ComposeUtils.getFolderFile(viewModel.context, StorageLocation.Shared, dstFileName)

            FileCopier.copy(UriConverter.toInputStream(srcUri!!), dstFile)
            // The authority must match a declared FileProvider named packageName plus
            // ".fileprovider", otherwise getUriForFile throws IllegalArgumentException.
            val dstFileUri = FileProvider.getUriForFile(viewModel.context,
                "${viewModel.context.packageName}.fileprovider", dstFile)
            val text = viewModel.context.getString(R.string.new_file_saved, dstFileName)
            (viewModel.activityProvider as MessageRelay).getActivity()!!.let {
            val builder= NotificationBuilder(it, 4)
                builder.setUri(dstFileUri)
                builder.setMimeType(mimeType)
                builder.title = text
                builder.show()
            }
        }.onFailure {
            viewModel.showMessageResource(R.string.error_sharing_file)
            AppLogger.logger.error("failed to share file", it)
        }
    }

    private fun fileNameOnly(name: String?): String? =
        name?.substringAfterLast('/')?.substringAfterLast('\\')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
}
