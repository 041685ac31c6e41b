package app.mediapreview

import app.channel.ItemToShare
import fileutil.getFileSizeMb
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger
import org.joda.time.DateTime
import ws.loops.app.R
import java.io.File
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.model.Channel

/**
 * Collector used by [AwaitCompressedFile.invoke].
 *
 * Once the compressed file is ready, checks it's under 120 MB,
 * sends the message with attachment via
 * [MediaPreviewViewModel.sendMediaMessage], and signals
 * completion by sending Unit to the sink.
 */
internal class UploadCompressedFile(
    private val key: String,
    private val viewModel: MediaPreviewViewModel,
    private val sink: ProducerScope<Unit>,
    private val message: ItemToShare,
    private val channel: Channel,
    private val time: DateTime?,
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        uploadFile(value)
    }

    suspend fun uploadFile(file: File?) {
        // A null emission neither uploads nor signals the sink, so the waiting first() keeps
        // waiting for a later file.
        if (file == null) return
        // Size in KB, or 0.0 when the file is missing, e.g. 2048 bytes logs 2.0.
        AppLogger.debug("compressed file (${if (!file.exists()) 0.0 else file.length().toDouble()/1024}) received for key $key")
        // Files of 120 MB or more are not sent. Unit is still sent so the waiting first()
        // completes.
        if (file.getFileSizeMb() >= 120) {
            viewModel.showMessageResource(R.string.media_preview_file_too_large)
            sink.trySend(Unit)
            return
        }
        // A failed send throws here, so the sink is not signalled.
        viewModel.sendMediaMessage(item = message, channel = channel, mediaFile = file, sendAt = time).getOrThrow()
        sink.trySend(Unit)
    }
}
