/*
 * Holds a file's cache state, local uri, thumbnail and page count; withCacheStatus returns a copy
 * changing only the status.
 */
package app.channel

import android.graphics.Bitmap
import android.net.Uri
import app.chat.messages.CacheStatus

data class FileMetadata(
    val cacheStatus: CacheStatus,
    val uri: Uri?,
    val thumbnail: Bitmap?,
    val pageCount: Int?,
) {
    fun withCacheStatus(cacheStatus: CacheStatus): FileMetadata =
        this.copy(cacheStatus = cacheStatus)
}
