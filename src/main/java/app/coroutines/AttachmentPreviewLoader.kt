/*
 * Builds a preview for a message's first file attachment. It fetches the stored file by hash, URL
 * and extension, then renders the PDF's first page. Finally it writes the URI, bitmap and index
 * into readReceipts as cached file metadata.
 */
package app.coroutines

import android.graphics.Bitmap
import android.net.Uri
import app.channel.FileMetadata
import app.channel.MessageMetadata
import app.chat.messages.CacheStatus
import app.media2.MediaUtils
import app.model2.FileAttachment
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.MessageInfoViewModel
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.model.Message

internal class AttachmentPreviewLoader(
    private val message: Message,
    private val viewModel: MessageInfoViewModel,
) {
    suspend operator fun invoke() {
        // An absent, empty or non-file attachment ends the call here.
        val attachment = message.attachments?.firstOrNull() as? FileAttachment
        if (attachment == null) return
        val cacheKey = CacheProvider.CacheKey(attachment.hash, attachment.url, attachment.extension)
        val file = viewModel.fileStoreProvider.removeEntry(cacheKey).getOrNull()
        if (file == null) return

        val loadedImage: Bitmap?
        val pageCount: Int?
        val uri = Uri.fromFile(file)
        // Only render failures are logged, with the attachment id; a failed file lookup above
        // returns silently.
        val pdfFile = MediaUtils.renderPdfFirstPage(viewModel.context, uri.toString())
            .onFailure {
                AppLogger.logger.error(
                    "Failed to parse PDF file for attachment id " + attachment.id,
                    it,
                )
            }
            .getOrNull()

        if (pdfFile == null) return
        loadedImage = pdfFile.bitmap
        pageCount = pdfFile.index
        val cachedStatus = CacheStatus.Cached
        // The lambda ignores the previous value, so earlier metadata is replaced rather than
        // merged.
        viewModel.readReceipts.update {
            MessageMetadata(
                fileMetadata = FileMetadata(
                    cachedStatus,
                    uri,
                    loadedImage,
                    pageCount,
                )
            )
        }
    }
}
