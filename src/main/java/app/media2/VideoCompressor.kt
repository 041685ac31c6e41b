/*
 * Re-encodes a video as H.264 into the cache, scaling it down when its longest side exceeds a
 * limit and capping its bitrate. compress runs inside a channel producer. Setup errors are sent as
 * a failed Result, while the export itself is started on the main thread and tracked by a
 * ProgressReporter in the processor's scope. The LinkRemote listener receives the channel scope
 * and the output file. awaitClose keeps the producer open until the channel closes.
 */
package app.media2

import android.media.MediaCodecInfo
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.ScaleAndRotateTransformation
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import fileutils.getCacheFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.CacheFolder
import java.io.File
import kotlin.math.max
import ws.loops.common.network.ProgressCallback

class VideoCompressor(private val processor: MediaFileLoader, private val inputFile: File, private val highRes: Boolean, private val useFallbackCodec: Boolean, private val progressCallback: ProgressCallback) {
    suspend fun ProducerScope<Result<File>>.compress() {
        try {

            // Get input video metadata
            val metaRetriever = processor.getVideoMetadata(Uri.fromFile(inputFile)).getOrThrow()
            val context = processor.context

            // Determine scale factor based on resolution requirements
            val size = metaRetriever.size ?: throw IllegalStateException("failed to get video size")
            // Example: a 1920x1080 input with highRes false gets scale 848/1920 ≈ 0.442, about
            // 848x477. Inputs at or under the limit get null and keep their size.
            val maxDim = (if (highRes) 1280f else 848f)
            val scale = max(size.width, size.height).toFloat().let { dim ->
                if (dim > maxDim) maxDim / dim else null
            }
            // Cap the target bitrate at 1.5 Mbit/s
            val bitrate = minOf(1_572_864L, metaRetriever.bitrate ?: 1_572_864L)

            // Create output path in cache directory

            val outputFile = getCacheFile(context, CacheFolder.Files, inputFile.name)

            // Build media item from the input file
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.fromFile(inputFile))
                .build()

            // Configure video effects
            var effects = Effects.EMPTY
            if (scale != null) {
                val effect = ScaleAndRotateTransformation.Builder().setScale(scale, scale).build()
                // Only a video effect is added: the first list holds audio processors and the
                // second holds video effects.
                effects = Effects(emptyList(), listOf(effect))
            }

            // Create edited media item with the video effects
            val editedMediaItem = EditedMediaItem.Builder(mediaItem)
                .setEffects(effects)
                .build()

            // Set up encoder with target bitrate and bitrate mode
            val encoderFactory = DefaultEncoderFactory.Builder(context).also {
                // useFallbackCodec switches from variable to constant bitrate mode. The bitrate is
                // the source value capped at 1,572,864; for example, 4,000,000 becomes the cap,
                // 800,000 stays as it is, and a missing value becomes the cap.
                it.setRequestedVideoEncoderSettings(

                    VideoEncoderSettings.Builder().also { builder -> builder.setBitrate(bitrate.toInt()) }.setBitrateMode(if (useFallbackCodec) MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR else MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR).build()
                )
            }.build()

            // Build transformer with H264 export codec

            val transformerRequest = Transformer.Builder(context).setEncoderFactory(encoderFactory).setVideoMimeType(MimeTypes.VIDEO_H264).addListener(LinkRemote(this, inputFile, processor, useFallbackCodec, outputFile)).build()

            // Export starts on the main thread, and the first progress poll is launched only after
            // start has returned.
            withContext(Dispatchers.Main) {
                transformerRequest.start(editedMediaItem, outputFile.absolutePath)
                processor.scope.launch {
                    with(ProgressReporter(progressCallback, processor, transformerRequest)) { reportProgress() }
                }
            }
        } catch (e: Throwable) {
            // Errors from metadata, sizing or setup become a single failed Result. The export's
            // own outcome is not sent from here.
            trySend(Result.failure(e))
        }
        // Suspends until the channel is closed or cancelled, so the producer stays alive during
        // the asynchronous export.
        awaitClose()
    }
}
