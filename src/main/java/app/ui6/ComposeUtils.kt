package app.ui6

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/** File helpers that the file actions call. */
object ComposeUtils {
    /** The MIME type of [file] by its extension; null for an unknown one. */
    fun getMimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT))
}
