/*
 * Gives the same MessageStatus.channelId reading as StatusChannelIdAccessor; a receiver of any
 * other type makes get throw ClassCastException.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.MessageStatus

object StatusChannelIdGetter : PropertyReference1Impl(MessageStatus::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageStatus).channelId;
    }
}
