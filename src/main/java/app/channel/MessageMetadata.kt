package app.channel

import app.model2.MessageStatus2
import java.io.Serializable

/**
 * Every field is optional, so an empty instance is valid.
 */
data class MessageMetadata(
    val status: MessageStatus2? = null,
    val linkMetadata: Map<Any, Any>? = null,
    val fileMetadata: FileMetadata? = null
) : Serializable
