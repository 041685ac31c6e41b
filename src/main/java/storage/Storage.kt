package storage

import android.content.Context
import fileutil.getFileSizeMb
import mediatypes.FileType
import java.io.File

/** A new file named [fileName] in the app's folder for [type] (made when missing). */
fun createFile(context: Context, type: FileType, fileName: String): File {
    val folder = File(context.filesDir, type.folder)
    folder.mkdirs()
    return File(folder, fileName)
}

fun fileSizeInMb(file: File): Double = file.getFileSizeMb()
