/*
 * A Glide fetcher that reads the first frame of a local video, compresses it to JPEG and hands
 * Glide the bytes as an in-memory stream. loadData does the work and reports through the callback.
 * Glide calls cleanup afterwards, which closes both stored streams.
 */
package app.media2

import android.graphics.Bitmap
import android.os.Build

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

import okhttp3.internal.closeQuietly

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class VideoFrameFetcher(private val uri: android.net.Uri) : DataFetcher<InputStream> {
    private var inputStream: ByteArrayInputStream? = null
    private var outputStream: ByteArrayOutputStream? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val retriever = android.media.MediaMetadataRetriever()
        try {
            // Only the uri's path is passed, so it must name a readable file.
            retriever.setDataSource(uri.path)
            // From API 28, frame index 0 is the first frame. Older devices ask for the frame at
            // 100 microseconds, which MediaMetadataRetriever's default option takes from the
            // closest sync frame.
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                retriever.getFrameAtIndex(0)
            } else {
                retriever.getFrameAtTime(100L)
            }
            if (bitmap != null) {
                outputStream = ByteArrayOutputStream().apply {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, this)
                }
                val byteArray = outputStream!!.toByteArray()
                inputStream = ByteArrayInputStream(byteArray)
                callback.onDataReady(inputStream)
            } else {
                callback.onLoadFailed(Exception("bitmap is null"))
            }
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        } finally {
            // A failing release is swallowed so it doesn't throw out of loadData after the
            // callback has already run.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    override fun cleanup() {
        inputStream?.let { it.closeQuietly() }
        outputStream?.let { it.closeQuietly() }
    }

    override fun cancel() {
        // Optionally cancel operations if needed
    }
}
