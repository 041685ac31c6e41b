/*
 * Reads MessageStatus.channelId through a property reference; get casts the receiver to
 * MessageStatus and returns the String as Any?.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.MessageStatus

object StatusChannelIdAccessor : PropertyReference1Impl(MessageStatus::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageStatus).channelId;
    }
}
