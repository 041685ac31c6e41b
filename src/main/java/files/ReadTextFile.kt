package files

import android.webkit.MimeTypeMap
import java.io.File

/** A text file's content (a shared .txt shows as its text); null for any other kind of file. Fails when it can't be read. */
fun readTextFile(file: File): Result<String?> = runCatching {
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
    if (mimeType?.startsWith("text/") == true) file.readText() else null
}
