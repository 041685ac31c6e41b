/*
 * A file waiting to be attached to a message, with its source, sender, hash and target URL. It is
 * serializable and labeled by its id.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable

data class PendingFile(
    val id: String,
    val attachmentSourceId: String?,

    val messageId: String,
    val channelId: String,
    val senderId: String,

    val fileName: String,
    val extension: String,
    val hash: String,
    val targetUrl: String,

    val isPreemptive: Boolean,
) : Serializable, NamedItem {
    override fun label() = id
}
