/*
 * Serializable, mutable holder of ids, title, body and three string-id lists; every field may be
 * null.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class ChatImportMessage(
    var id: String?,
    var channelId: String?,
    var title: String?,
    var body: String?,
    var memberIds: List<String>?,
    var inviteeIds: List<String>?,
    var unknownIds: List<String>?
) : Serializable
