package util

import android.content.Context
import android.content.Intent
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.channel.ItemToShare
import app.channel.MediaType2
import app.util2.TextUtils2

/**
 * The files a share intent carries (its EXTRA_STREAM URIs) as items to share, typed by each
 * file's MIME type, or by the intent's when the content resolver has none. Null when there are
 * no files.
 */
fun getSharedItems(context: Context, intent: Intent): ArrayList<ItemToShare>? {
    val uris = getStreamUris(intent)
    if (uris.isNullOrEmpty()) return null
    return uris.mapTo(ArrayList()) { uri ->
        val mimeType = context.contentResolver.getType(uri) ?: intent.type
        val fileName = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: uri.lastPathSegment
        ItemToShare(
            data = uri.toString(),
            type = when {
                TextUtils2.isImage(mimeType) -> MediaType2.Image
                TextUtils2.isVideo(mimeType) -> MediaType2.Video
                TextUtils2.isVCard(mimeType) -> MediaType2.VCard
                else -> MediaType2.File
            },
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                ?: fileName?.substringAfterLast('.', "")?.ifEmpty { null },
            fileName = fileName
        )
    }
}
