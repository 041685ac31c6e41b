/*
 * Maps a content URI to a MediaType2 by its MIME type, which comes from the content resolver or
 * else from the URI's file extension.
 */
package uimodel

import android.content.Context
import android.net.Uri
import app.channel.MediaType2

/** The kind of content a picked or shared file holds, from its MIME type. */
object ContentType {
    fun fromUri(context: Context, uri: Uri): MediaType2 {
        val mimeType = context.contentResolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            )
        // For example, image/png gives Image. application/pdf, or a type that neither lookup
        // finds, gives File.
        return when {
            mimeType == null -> MediaType2.File
            mimeType.startsWith("image/") -> MediaType2.Image
            mimeType.startsWith("video/") -> MediaType2.Video
            mimeType == "text/x-vcard" || mimeType == "text/vcard" -> MediaType2.VCard
            mimeType == "text/plain" -> MediaType2.PlainText
            else -> MediaType2.File
        }
    }
}
