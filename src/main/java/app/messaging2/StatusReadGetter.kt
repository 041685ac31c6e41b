/*
 * Reads MessageStatus.isRead exactly as StatusIsReadGetter does, casting the receiver to
 * MessageStatus before reading it.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.MessageStatus

object StatusReadGetter : PropertyReference1Impl(MessageStatus::class.java, "isRead", "isRead()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageStatus).isRead;
    }
}
