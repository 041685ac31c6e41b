/*
 * Holds one message search hit with its channel and that channel's local and muted flags.
 */
package app.agenda

import ws.loops.common.model.Channel
import ws.loops.common.model.Message

data class MessageSearchResult(
    val message: Message,
    val channel: Channel,
    val isLocalChannel: Boolean,
    val isMutedChannel: Boolean
)
