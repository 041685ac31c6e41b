/*
 * Public property reference to the messageId of MessageStatus.
 */
package app.channel.sync

import ws.loops.common.model.MessageStatus

val MessageIdProperty = MessageStatus::messageId
