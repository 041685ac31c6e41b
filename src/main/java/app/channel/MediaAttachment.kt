package app.channel

import app.model.files.FileListItemType
import org.joda.time.DateTime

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
)
