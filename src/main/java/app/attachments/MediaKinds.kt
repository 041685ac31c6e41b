package app.attachments

import android.webkit.MimeTypeMap
import app.model2.FileAttachment

/**
 * What kind of media a file attachment holds, by the MIME type of its extension (as MediaUtils.kt's isImage/isVideo,
 * which stay out of the build with that file's message builders), under the name the attachment-deletion handler calls.
 */
object MediaUtils {
    fun isVideo(attachment: FileAttachment): Boolean =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(attachment.extension)?.startsWith("video/") == true

    fun isImage(attachment: FileAttachment): Boolean =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(attachment.extension)?.startsWith("image/") == true
}
