/*
 * A property reference to MessageStatus.isRead; the descriptor declares a boolean result, which
 * get returns boxed.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.MessageStatus

object StatusIsReadGetter : PropertyReference1Impl(MessageStatus::class.java, "isRead", "isRead()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageStatus).isRead;
    }
}
