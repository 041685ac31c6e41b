package files

import android.webkit.MimeTypeMap
import app.util2.fileSha256
import java.io.File

/** The file's SHA-256, as the upload's metadata carries it. */
suspend fun File.checksum(): Result<String> = runCatching { fileSha256(this) }

/** The MIME type the file's extension stands for; null when it is not known. */
fun File.getMimeType(): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
