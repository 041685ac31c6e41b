package media

import app.util2.TextUtils2

/**
 * MIME type checks for shared content. Images (except SVG) and videos count as media.
 */
object MimeTypes {
    fun isMedia(mimeType: String): Boolean = TextUtils2.isImage(mimeType) || TextUtils2.isVideo(mimeType)

    fun isContactCard(mimeType: String): Boolean = TextUtils2.isVCard(mimeType)

    /**
     * Any application type (PDF, office documents, archives, ...) is a document.
     */
    fun isDocument(mimeType: String): Boolean = mimeType.startsWith("application/")
}
