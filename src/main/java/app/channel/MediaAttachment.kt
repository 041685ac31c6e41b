package app.channel

import app.model.files.FileListItemType
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * This is not a data class, so equality is by identity; updatedAt has no default.
 */
class MediaAttachment(
    val type: FileListItemType,
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val previewUrl: String? = null,
    val iconUrl: String? = null,
    val url: String = "",
    val size: Long = 0L,
    val mimeType: String? = null,
    val createdAt: DateTime? = null,
    val updatedAt: DateTime?,
) {
    /** The attachment's id, under the name the files screens' selection uses. */
    val attachmentId: String get() = id

    /** The file's name as its row shows it (a file row keeps it in [subtitle]). */
    val name: String get() = subtitle ?: ""

    /** The file's kind for its icon and details: its extension, which a file row keeps in [mimeType]. */
    val fileName: String? get() = mimeType

    /** The file's size in bytes. */
    val fileSize: Long get() = size

    /** When the file was sent, as its row shows it (medium date and short time). */
    val timestamp: String? get() = createdAt?.let { it.toString(DateTimeFormat.mediumDate()) + ", " + it.toString(DateTimeFormat.shortTime()) }
}
