/*
 * Groups stateless helpers for media display and diagnostics: zipping app logs, drawing text onto
 * drawables to build emoji and file-type icons, and rendering a PDF's first page as a bitmap.
 * drawTextOverlay is the shared step behind createEmojiBitmap and the fallback branch of
 * getFileTypeIcon. Each helper handles failure its own way: the zip writer logs the error and
 * still returns its target file, the icon helpers return null when a placeholder drawable can't
 * load, and the PDF renderer wraps any throwable in a Result.
 */
package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import fileutils.getFolderFile
import logging2.AppLogger
import app.media4.FileUtilsProvider
import app.util2.StorageLocation
import util.DrawableLoader
import ws.loops.app.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Utility object for media-related operations
 */
object MediaUtils {
    // File type constants
    val mimeTypes =
        arrayOf("image/*", "video/*")

    /**
     * Collects logcat lines containing the app package plus every file in cacheDir/logs, then
     * writes each one as its own zip entry. The shared flag picks where logs.zip is stored.
     */
    fun createLogsArchive(context: Context, fileUtilsProvider: FileUtilsProvider, shared: Boolean): File {
        val parent = getFolderFile(context, if (shared) StorageLocation.Shared else StorageLocation.Temp, "logs.zip")

        val entries = mapOf(
            "system_logs.txt" to Runtime.getRuntime().exec("logcat -d").inputStream.bufferedReader().use { r -> r.lineSequence().filter { it.contains("ws.loops.app") }.joinToString("\n") }
        ).toMutableMap()
        // listFiles returns null when the folder is missing, and then no extra entries are added.
        // A file named system_logs.txt would replace the logcat entry in the map.
        File(context.cacheDir, "logs").listFiles()?.forEach { f ->
            entries[f.name] = f.readText()
        }

        // Write every entry into the zip archive line by line
        try {
            val zipStream = ZipOutputStream(BufferedOutputStream(FileOutputStream(parent.absolutePath)))
            for ((name, content) in entries) {
                val input = BufferedInputStream(ByteArrayInputStream(content.toByteArray(Charsets.UTF_8)))
                zipStream.putNextEntry(ZipEntry(name))
                // Each line is written back with a trailing newline, so an entry that did not end
                // in one gains one.
                InputStreamReader(input, Charsets.UTF_8).forEachLine { line -> zipStream.write((line + "\n").toByteArray(Charsets.UTF_8)) }
                input.close()
            }
            zipStream.close()
        } catch (e: Exception) {
            // The file is returned even after this error, so callers can receive a partial or
            // missing archive.
            AppLogger.errorWithThrowable("failed to compress data", e)
        }
        return parent
    }

    /**
     * Draws text centred horizontally, with a baseline near the vertical middle, onto a bitmap of
     * the drawable.
     */
    fun drawTextOverlay(drawable: Drawable, context: Context, text: String, paint: Paint): Bitmap {
        val bitmap = drawable.toBitmap(config = Bitmap.Config.ARGB_8888)
        val scaleFactor = context.resources.displayMetrics.density
        // The caller's Paint is changed in place: for example, 16f becomes 48f at density 3.
        paint.textSize *= scaleFactor

        val textHeight = paint.descent() - paint.ascent()
        val xPos = (bitmap.width - paint.measureText(text)) / 2f
        // Example: a bitmap height of 96 and a text height of 56 at density 3 give a baseline of
        // (96 + 56/3) / 2 ≈ 57.3.
        val yPos = (bitmap.height + textHeight / scaleFactor) / 2

        val canvas = Canvas(bitmap)
        canvas.drawText(text, xPos, yPos, paint)

        return bitmap
    }

    fun createEmojiBitmap(context: Context, emoji: String): Bitmap? {
        val paint = Paint().apply {
            style = Paint.Style.FILL
            textSize = 16f
        }

        // Returns null when the placeholder can't load, and callers must handle that.
        val unknownEmojiIcon = DrawableLoader.load(context, R.drawable.emoji_placeholder_image)
        return if (unknownEmojiIcon != null) {
            drawTextOverlay(unknownEmojiIcon, context, emoji, paint)
        } else {
            null
        }
    }

    fun getFileTypeIcon(context: Context, extension: String): Drawable? {
        // Lowercasing the extension means "PDF" and "pdf" both pick the pdf icon.
        return when (extension.lowercase(Locale.getDefault())) {
            "doc", "docx" -> DrawableLoader.load(context, R.drawable.file_type_doc)
            "xls", "xlsx" -> DrawableLoader.load(context, R.drawable.file_type_xls)
            "ppt", "pptx" -> DrawableLoader.load(context, R.drawable.file_type_ppt)
            "pdf" -> DrawableLoader.load(context, R.drawable.file_type_pdf)
            else -> {
                val paint = Paint().apply {
                    style = Paint.Style.FILL
                    color = context.getColor(2131099802)
                    textSize = 8f
                }

                val genericFileIcon = DrawableLoader.load(context, R.drawable.file_tag_placeholder_image)
                genericFileIcon?.let {
                    // The extension is drawn as passed, not lowercased, on the generic icon.
                    val bitmap = drawTextOverlay(it, context, extension, paint)
                    BitmapDrawable(context.resources, bitmap)
                }
            }
        }
    }

    /**
     * Opens the path as a Uri, renders page 0 at the page's own width and height onto white, and
     * returns the result with the page count. Any throwable becomes a failure, including a null
     * descriptor or a document with no pages.
     */
    fun renderPdfFirstPage(context: Context, path: String): Result<IndexedBitmap> {
        return try {
            val fileDescriptor = context.contentResolver.openFileDescriptor(Uri.parse(path), "r") ?: throw FileNotFoundException()

            // The nested use blocks close the page, then the renderer, then the descriptor, even
            // when rendering throws.
            fileDescriptor.use { fd ->
                val pdfRenderer = PdfRenderer(fd)

                pdfRenderer.use { renderer ->
                    val pageCount = renderer.pageCount
                    renderer.openPage(0).use { page ->
                        val bitmap = Bitmap.createBitmap(
                            page.width,
                            page.height,
                            Bitmap.Config.ARGB_8888
                        )

                        Canvas(bitmap).apply {
                            // The new ARGB bitmap starts transparent, so it is filled white before
                            // the page is drawn over it.
                            drawColor(Color.WHITE)
                        }

                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        Result.success(IndexedBitmap(pageCount, bitmap))
                    }
                }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
