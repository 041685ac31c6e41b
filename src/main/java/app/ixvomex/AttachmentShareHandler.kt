/*
 * Shares the file attachment of the first selected message through the system share sheet. The
 * first selected ID is resolved through userSearchResults to a message. That message's file
 * attachment is fetched, copied into shared storage under a name reduced to its last path segment,
 * and exposed as a FileProvider URI. The chooser then carries the message text, that URI and the
 * attachment's MIME type. Any exception along the way ends in the download error message and a log
 * entry.
 */
package app.ixvomex

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import files.ComposeUtils
import app.sync.MessageRelay
import java.io.File
import java.util.UUID
import logging2.AppLogger
import messages.MessageUtils
import app.util2.StorageLocation
import ws.loops.app.R
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

class AttachmentShareHandler(
    private val viewModel: MediaSummaryViewModel
) {

    suspend fun share() {
        try {
            // If userSearchResults is null or nothing matches, the list is empty, so ids.first()
            // throws and control goes to the catch block.
            val ids = viewModel.selectedItems.value.mapNotNull { selectedId ->
                viewModel.userSearchResults.value
                    ?.firstOrNull { it.id == selectedId }
                    ?.messageId
            }
            // getOrThrow turns a failed lookup into an exception handled by the outer catch.
            val message = viewModel.messageProvider.getMessage(ids.first()).getOrThrow()
            val attachment = MessageUtils.getFileAttachment(message)
            if (attachment == null) {
                AppLogger.logWarning("attachment is null")
                viewModel.showMessageResource(R.string.error_download_file)
                return
            }

            val content = viewModel.fileContentProvider.fetchContent(
                url = attachment.url,
                extension = attachment.extension,
                hash = attachment.hash,
                messageType = message.type,
                width = attachment.width,
                aspectRatio = attachment.aspectRatio,
                forceFullSize = false
            ).getOrNull()
            val uri = content?.toUri()
            // Fallback order: last segment of the attachment's file name, then a random UUID with
            // the extension, then a bare UUID. For example, "a/b/report.pdf" becomes "report.pdf",
            // so the copy lands directly in the shared folder.
            val shareName = lastPathSegment(attachment.fileName)
                ?: lastPathSegment("${UUID.randomUUID()}.${attachment.extension}")
                ?: UUID.randomUUID().toString()

            val context = viewModel.context
            // Kotlin's copyTo does not overwrite by default, so overwrite is set to replace a
            // file with this name that an earlier share left behind.
            val file = ComposeUtils.getFolderFile(context, StorageLocation.Shared, shareName)
            // Copy the cached content into shared storage so it can be exposed through the FileProvider
            uri!!.toFile().copyTo(file, overwrite = true)

            val shareUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            val title = context.getString(R.string.file_x_saved, shareName)

            // activityProvider must be a MessageRelay with a non-null activity. A failed cast or a
            // null activity throws into the catch block.
            ShareCompat.IntentBuilder((viewModel.activityProvider as MessageRelay).activity!!)
                .setText(message.text)
                .setStream(shareUri)
                .setType(attachment.mimeType)
                .setChooserTitle(title)
                .startChooser()
        } catch (t: Throwable) {
            viewModel.showMessageResource(R.string.error_download_file)
            AppLogger.logError("failed to share file", t)
        }
    }

    /**
     * File.name keeps only the part after the last separator. Blank, "." and ".." are rejected as
     * null so the caller moves on to its next fallback, e.g. "" gives null.
     */
    private fun lastPathSegment(name: String): String? =
        File(name).name.takeUnless { it.isBlank() || it == "." || it == ".." }
}
