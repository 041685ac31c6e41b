package app.media4

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID

/** The app's file operations (files of messages, shared media, cache). */
open class FileUtilsProvider(private val context: Context) {
    /** Deletes the app's cached files (what the cache directory holds); logout resets them. */
    fun clearCache() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** The file behind [uri]: a file uri's own file, other content copied into the cache directory. */
    fun getFile(uri: Uri): Result<File> = runCatching {
        if (uri.scheme == "file") return@runCatching File(requireNotNull(uri.path))
        val file = File(context.cacheDir, UUID.randomUUID().toString())
        requireNotNull(context.contentResolver.openInputStream(uri)) { "no content at $uri" }.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        file
    }
}
