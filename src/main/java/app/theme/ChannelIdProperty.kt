/*
 * Exposes the Channel id getter as a reusable property reference.
 */
package app.theme

import ws.loops.common.model.Channel

val channelIdProperty = Channel::id
