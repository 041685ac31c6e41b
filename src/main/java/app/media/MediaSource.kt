package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A media item's file or content [uri] with its [mimeType] (null when not known), to be shown as one picture. */
data class MediaSource(val uri: Uri, val mimeType: String?) {
    /**
     * The picture (a video's first frame), scaled to fit [maxWidth] × [maxHeight] pixels with its proportions kept;
     * null when the device can't read it.
     */
    suspend fun loadBitmap(context: Context, maxWidth: Int, maxHeight: Int): ImageBitmap? = withContext(Dispatchers.IO) {
        runCatching {
            val bitmap = if (mimeType?.startsWith("video/") == true) {
                MediaMetadataRetriever().run { try { setDataSource(context, uri); frameAtTime } finally { release() } }
            } else {
                context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
            } ?: return@runCatching null
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
                .asImageBitmap()
        }.getOrNull()
    }
}
