package app.media4

import android.content.Context

/** The app's file operations (files of messages, shared media, cache). */
open class FileUtilsProvider(private val context: Context) {
    /** Deletes the app's cached files (what the cache directory holds); logout resets them. */
    fun clearCache() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
