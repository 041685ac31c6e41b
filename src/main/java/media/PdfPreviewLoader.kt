package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

/** A PDF's first page as a picture, and its page count. */
class PdfPreview(val thumbnail: Bitmap?, val pageCount: Int)

object PdfPreviewLoader {
    /** Renders the first page of the PDF at [uri] (a file or content uri) at most [maxWidth] pixels wide. */
    fun load(context: Context, uri: String, maxWidth: Int = 480): Result<PdfPreview> = runCatching {
        val descriptor = context.contentResolver.openFileDescriptor(Uri.parse(uri), "r")
            ?: error("no file at $uri")
        descriptor.use { fd -> render(fd, maxWidth) }
    }

    private fun render(descriptor: ParcelFileDescriptor, maxWidth: Int): PdfPreview =
        PdfRenderer(descriptor).use { renderer ->
            if (renderer.pageCount == 0) return PdfPreview(null, 0)
            val thumbnail = renderer.openPage(0).use { page ->
                val scale = minOf(1f, maxWidth.toFloat() / page.width)
                val bitmap = Bitmap.createBitmap((page.width * scale).toInt().coerceAtLeast(1), (page.height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
            PdfPreview(thumbnail, renderer.pageCount)
        }
}
