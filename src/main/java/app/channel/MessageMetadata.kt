/*
 * Carries a message's status, link previews and file metadata; the link map is @Transient, so Java
 * serialization drops it and it comes back null.
 */
package app.channel

import app.model2.MessageStatus2
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import ws.loops.app.model.LinkData

data class MessageMetadata(
    val status: MessageStatus2? = null,
    @Transient val linkMetadata: Map<String, MutableStateFlow<LinkData?>>? = null,
    val fileMetadata: FileMetadata? = null
) : Serializable
