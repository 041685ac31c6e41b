/*
 * Holds a serializable remote command string and its messaging id.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class RemoteCommandMessage(
    val cmd: String,
    val messagingId: String
) : Serializable
