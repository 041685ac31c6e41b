/*
 * A message event that pairs a message with its channel, which may be null.
 */
package app.sync

import ws.loops.common.model.Channel
import ws.loops.common.model.Message

data class MessageNotification(
    val message: Message,
    val channel: Channel?,
) : MessageEvent()
