package app.media2

import android.content.Context
import android.graphics.Bitmap
import app.filestore.DownloadManager2
import app.media4.FileUtilsProvider
import java.io.File

/**
 * The app's file operations (ProviderSwitch id 65, the binding read as FileUtilsProvider), with the
 * downloader of the files it fetches.
 */
class MediaFileLoader(context: Context, private val fileDownloader: DownloadManager2) : FileUtilsProvider(context) {
    private val cacheDir = context.cacheDir

    /** [bitmap] as a PNG file of its own in the cache directory (a cropped or edited image); fails when it can't be written. */
    fun saveBitmapToTempFile(bitmap: Bitmap): Result<File> = runCatching {
        val file = File.createTempFile("image_", ".png", cacheDir)
        file.outputStream().use { check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) { "no image written" } }
        file
    }
}
