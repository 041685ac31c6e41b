package fileutils

import android.content.Context
import app.util2.StorageLocation
import java.io.File

/** The file [fileName] in the app's [location] folder under filesDir; the folder is created if missing. */
fun getFolderFile(context: Context, location: StorageLocation, fileName: String): File {
    val dir = File(context.filesDir, location.directoryName)
    dir.mkdirs()
    return File(dir, fileName)
}
