/*
 * Holds two separate media helpers: one hands an authenticated download to the system
 * DownloadManager, the other decodes a file's first audio track into squared 16-bit sample values.
 * computeWaveformBars then reduces such squared values to 30 bars scaled between 0 and 1. The
 * decode path is a blocking loop that feeds the decoder from the extractor until input ends and
 * drains output until the decoder flags end of stream.
 */
package app.media2

import android.app.DownloadManager
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Environment
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object MediaUtils2 {
    fun enqueueDownload(
        context: Context,
        isVideo: Boolean,
        token: String,
        fileName: String?,
        desc: String,
        url: String
    ) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // A null or blank name falls back to a timestamped name whose extension follows isVideo,
        // such as loops_file_<millis>.jpg for an image.
        val finalFileName = if (fileName.isNullOrBlank()) {
            "loops_file_${System.currentTimeMillis()}${if (isVideo) {
                ".mp4"
            } else {
                ".jpg"
            }}"
        } else {
            fileName
        }

        // The bearer token is sent as a request header, and the same file name serves as the
        // notification title and the file name in the public Downloads directory.
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE
            )
            .setTitle(finalFileName)
            .setDescription(desc)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .addRequestHeader("Authorization", "Bearer $token")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                finalFileName
            )

        downloadManager.enqueue(request)
    }

    /**
     * Returns null when no track has an audio/ MIME type; otherwise it returns one squared value
     * per collected sample.
     */
    fun extractAudioSquares(filePath: String): DoubleArray? {
        val extractor = MediaExtractor()

        extractor.setDataSource(filePath)

        var audioTrackIndex = -1

        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)

            // The first audio track wins, and any later audio tracks are ignored.
            if (mime?.startsWith("audio/") == true) {
                audioTrackIndex = i
                break
            }
        }

        if (audioTrackIndex < 0) {
            extractor.release()
            return null
        }

        extractor.selectTrack(audioTrackIndex)

        val format = extractor.getTrackFormat(audioTrackIndex)
        val channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        // The MIME string is non-null here because this track already passed the audio/ check.
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)

        codec.configure(format, null, null, 0)
        codec.start()

        val inputBuffers = codec.inputBuffers
        val outputBuffers = codec.outputBuffers
        val bufferInfo = MediaCodec.BufferInfo()

        val audioSamples = mutableListOf<Short>()
        var isEOS = false
        var sawEOS = false

        // Input and output share one loop: input stops once end of stream is queued, and the loop
        // ends only when an output buffer carries the end-of-stream flag; each dequeue waits up to
        // 10000 microseconds.
        while (!isEOS) {
            if (!sawEOS) {
                val inputBufferIndex = codec.dequeueInputBuffer(10000)

                if (inputBufferIndex >= 0) {
                    val inputBuffer = inputBuffers[inputBufferIndex]
                    val sampleSize = extractor.readSampleData(inputBuffer, 0)

                    // A negative size means the extractor has no more samples, so an empty buffer
                    // flagged end of stream is queued instead.
                    if (sampleSize < 0) {
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)

                        sawEOS = true
                    } else {
                        codec.queueInputBuffer(inputBufferIndex, 0, sampleSize, extractor.sampleTime, 0)

                        extractor.advance()
                    }
                }
            }

            // Other negative codes, such as format or buffer changes, reach the else branch and
            // are skipped by the index check.
            when (val outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10000)) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // No output available yet
                }
                else -> {
                    if (outputBufferIndex >= 0) {
                        val decodedBuffer = outputBuffers[outputBufferIndex]

                        val shortBuffer = decodedBuffer.asShortBuffer()
                        // Only min(channelCount, remaining) shorts are read from each decoded
                        // buffer, for example at most 2 from a stereo buffer, so the result holds
                        // a few samples per buffer rather than every decoded sample.
                        val shortArray = ShortArray(min(channelCount, shortBuffer.remaining()))

                        shortBuffer.get(shortArray)
                        audioSamples += shortArray.toList()
                        codec.releaseOutputBuffer(outputBufferIndex, false)

                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            isEOS = true
                        }
                    }
                }
            }
        }

        codec.stop()
        codec.release()
        extractor.release()

        // Squaring makes every value non-negative, ready for the mean-square step in
        // computeWaveformBars.
        return audioSamples
            .toShortArray()
            .map { it.toDouble().pow(2) }
            .toDoubleArray()
    }

    /**
     * Each of the 30 bars is a segment's root mean square averaged with the previous segment's raw
     * RMS, then all bars are divided by the largest.
     */
    fun computeWaveformBars(array: DoubleArray): DoubleArray {
        val segments = 30
        // Integer division: with fewer than 30 values this is 0 and every bar comes out 0.0, and
        // values past 30 * segmentLength are dropped, so 95 values use only the first 90.
        val segmentLength = array.size / segments
        var previousRms = 0.0
        val rmsValues = DoubleArray(segments) { index ->
            val segment = array.sliceArray(
                (index * segmentLength) until minOf((index + 1) * segmentLength, array.size)
            )

            val rms = if (segment.isEmpty()) 0.0 else sqrt(segment.sum() / segment.size)
            // The first segment is averaged with 0.0 and so halved; raw RMS values 4 then 2 give
            // bars 2 and 3.
            val smoothedRms = (previousRms + rms) / 2.0
            previousRms = rms
            smoothedRms
        }

        // There are always 30 entries, so max never sees an empty array; a maximum of 0 makes
        // every bar 0.0 below.
        val valueRange = rmsValues.max()

        return DoubleArray(segments) { i ->
            if (valueRange > 0.0) rmsValues[i] / valueRange else 0.0
        }
    }
}
