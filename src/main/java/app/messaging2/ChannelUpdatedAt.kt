package app.messaging2

import ws.loops.common.model.Channel

/**
 * Unbound reference: pass a Channel to read its updatedAt.
 */
public val channelUpdatedAtProperty = Channel::updatedAt
