/*
 * Shares the first filtered file whose attachment id is selected. It fetches the content, copies
 * it into the shared folder under a plain file name, exposes the copy through a FileProvider URI
 * and shows a share prompt with NotificationBuilder. Any exception inside runCatching ends in the
 * same error message and log.
 */
package app.files

import android.net.Uri
import androidx.core.content.FileProvider
import app.model2.MessageType
import app.sync.MessageRelay
import app.ui6.ComposeUtils
import app.util2.StorageLocation
import io.FileCopier
import logging2.AppLogger
import sharing.NotificationBuilder
import uris.UriConverter
import java.io.File
import java.util.UUID
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class ShareFileJob(private val viewModel: FilesSummaryViewModel) {
    suspend operator fun invoke() {
        runCatching {
            val fileToShare = viewModel.filteredFiles.value?.firstOrNull {
                viewModel.selectedFiles.value.contains(it.attachmentId)
            } ?: run {
                AppLogger.instance.debug("fileToShare is not found")
                viewModel.showMessageResource(R.string.unable_to_share_file)
                // This return leaves invoke directly, so onFailure does not run and the error
                // message is shown only once.
                return
            }
            val file = viewModel.fileContentProvider.createMediaFromUrl(
                url = fileToShare.url,
                mimeType = fileToShare.mimeType,
                imageUrl = fileToShare.iconUrl,
                messageType = MessageType.File,
            ).getOrNull()
            val uri = file?.let { Uri.fromFile(it) }
            val defaultFilename = "${UUID.randomUUID()}.${fileToShare.mimeType}"
            // The last path segment of the subtitle is preferred; the fallback joins a random UUID
            // and the mime type with a dot.
            val filename = fileToShare.subtitle?.let { baseName(it) } ?: defaultFilename
            val mimeType = file?.let { ComposeUtils.getMimeType(it) }
            val dest = ComposeUtils.getFolderFile(viewModel.context, StorageLocation.Shared, filename)
            // If the fetch returned null, uri is null and uri!! throws, and onFailure reports that
            // as the share error.
            FileCopier.copy(UriConverter.openStream(uri!!), dest)
            // The authority must match a FileProvider declared for this package, and dest must lie
            // inside its configured paths, or getUriForFile throws.
            val sharedUri = FileProvider.getUriForFile(
                viewModel.context,
                viewModel.context.packageName + ".fileprovider",
                dest
            )
            val text = viewModel.context.getString(R.string.select_app_to_share_file, filename)
            // A null activity also throws here and is reported through onFailure.
            val activity = (viewModel.activityProvider as MessageRelay).activity!!
            val builder = NotificationBuilder(
                context = activity,
                id = 4,
            )
            builder.setData(sharedUri)
            builder.setType(mimeType)
            builder.text = text
            builder.show()
        }.onFailure {
            viewModel.showMessageResource(R.string.unable_to_share_file)
            AppLogger.instance.error("failed to share file", it)
        }
    }

    private fun baseName(name: String): String? =
        File(name).name.takeUnless { it.isBlank() || it == "." || it == ".." }
}
