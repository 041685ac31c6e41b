package app.mediapreview

import app.channel.ItemToShare
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging2.AppLogger
import org.joda.time.DateTime
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.model.Channel

/**
 * Producer block used by [SendMessagesToChannel.invoke].
 *
 * Looks up the compressed file from [MediaPreviewViewModel.compressedFileData]
 * based on HD selection, then collects the matching flow with
 * [UploadCompressedFile] to send the message once compression
 * completes. If no compressed file exists, it suspends until the
 * producer is closed.
 */
internal class AwaitCompressedFile(
    private val message: ItemToShare,
    private val viewModel: MediaPreviewViewModel,
    private val channel: Channel,
    private val time: DateTime?,
) : suspend (ProducerScope<Unit>) -> Unit {
    override suspend fun invoke(sink: ProducerScope<Unit>) {
        // compressedFileData is looked up by the message id.
        val key = message.id
        AppLogger.debug("waiting for compressed file for key $key")
        val fileData = synchronized(viewModel.compressedFileData) { viewModel.compressedFileData[key] }
        // Keeps only the variant matching the HD choice. With HD, the standard file is only marked
        // for deletion at JVM exit. Without HD, the HD file is deleted at once.
        val flow = when (viewModel.isHdSelected.value) {
            true -> {
                fileData?.compressedFile?.value?.deleteOnExit()
                fileData?.compressedHDFile
            }
            false -> {
                fileData?.compressedHDFile?.value?.delete()
                fileData?.compressedFile
            }
        }
        // With no entry or no flow, nothing is ever sent. This suspends until the producer is
        // closed or cancelled.
        if (flow == null) sink.awaitClose()
        else flow.collect(UploadCompressedFile(
            key,
            viewModel,
            sink,
            message,
            channel,
            time,
        ))
    }
}
