package app.media4

import android.content.Context
import android.net.Uri
import app.util2.CacheFolder
import java.io.File

/** The app's file operations (files of messages, shared media, cache). */
open class FileUtilsProvider(private val context: Context) {
    /**
     * Deletes the app's cached files (what the cache directory holds); logout resets them. The log folder stays: the
     * FileLogger keeps appending to its open file there (with its folder deleted, each later line would throw), and an issue
     * report sends its files.
     */
    fun clearCache() {
        context.cacheDir.listFiles()?.forEach { if (it.name != CacheFolder.Logs.folderName) it.deleteRecursively() }
    }

    /**
     * The file behind [uri]: a file uri's own file, else a copy of the content in the cache
     * directory (a picked or cropped image), which fails when the content can't be read.
     */
    fun getFile(uri: Uri): Result<File> = runCatching {
        if (uri.scheme == "file") return@runCatching File(requireNotNull(uri.path))
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "file")
        val input = requireNotNull(context.contentResolver.openInputStream(uri)) { "no content at $uri" }
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        file
    }

    /**
     * A plain default logo (one solid square, PNG) in the cache directory, for a new company whose creator picked
     * none.
     */
    fun createDefaultLogoFile(): Result<File> = runCatching {
        val file = File(context.cacheDir, "default_company_logo.png")
        val logo = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888)
        logo.eraseColor(android.graphics.Color.rgb(0x2E, 0x7D, 0x32))
        file.outputStream().use { check(logo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)) { "no logo written" } }
        file
    }

    /** An audio file's length in seconds, read from its metadata; fails when the file has none. */
    fun getAudioMetadata(uri: Uri): Result<AudioMetadata> = runCatching {
        val retriever = android.media.MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            val millis = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: error("no duration in $uri")
            AudioMetadata(millis / 1000.0)
        } finally {
            retriever.release()
        }
    }
}

/** What a recorded audio file tells of itself. */
data class AudioMetadata(val duration: Double)
