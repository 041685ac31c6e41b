package core

import app.channels.isValid
import ws.loops.common.model.Channel

/** Whether the channel may be listed (app.channels.isValid). */
fun isValid(channel: Channel): Boolean = channel.isValid()
