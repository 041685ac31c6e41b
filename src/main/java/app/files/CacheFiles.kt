package app.files

import android.content.Context
import app.util2.CacheFolder
import java.io.File

/**
 * The file [fileName] in [folder] of the app's cache directory; the folder is created if missing.
 */
fun getCacheFile(context: Context, folder: CacheFolder, fileName: String): File {
    val dir = File(context.cacheDir, folder.folderName)
    dir.mkdirs()
    return File(dir, fileName)
}
