/*
 * Holds one media or file entry for a grid: its type, ids, source message and channel, content
 * hash, local and remote locations, date, duration text and size hints. Its equals and hashCode
 * are written by hand but cover exactly the constructor properties, with no extra fields or rules.
 * So two items are equal only when every one of these values matches, and sets or diffing code
 * that rely on them treat any changed field as a different item.
 */
package app.channel

import org.joda.time.DateTime

data class MediaGridItem(

    val type: MediaType3,
    val id: String,
    val messageId: String? = null,
    val name: String? = null,
    val ext: String?,

    val channelId: String? = null,
    val channelName: String? = null,

    val hash: String,

    val localUrl: String = "",
    val remoteUrl: String = "",
    val date: DateTime? = null,
    val duration: String = "",

    val width: Int?,
    val heightToWidthRatio: Float?,
) {

    /**
     * Checks each property in declaration order and stops at the first mismatch; nullable fields
     * count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaGridItem) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (messageId != other.messageId) return false
        if (name != other.name) return false
        if (ext != other.ext) return false
        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        
        if (hash != other.hash) return false
        if (localUrl != other.localUrl) return false
        if (remoteUrl != other.remoteUrl) return false
        if (date != other.date) return false
        if (duration != other.duration) return false
 
        if (width != other.width) return false
        if (heightToWidthRatio != other.heightToWidthRatio) return false
 

        return true
    }

    /**
     * Folds the same fields in the same order as equals, multiplying by 31 at each step and adding
     * 0 for a null, so equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (ext?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)

        result = 31 * result + hash.hashCode()
        result = 31 * result + localUrl.hashCode()
        result = 31 * result + remoteUrl.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()

        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (heightToWidthRatio?.hashCode() ?: 0)
        return result
    }
}
