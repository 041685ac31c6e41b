/*
 * Reads Message.createdAt as a property reference; the descriptor string declares a joda-time
 * DateTime return, which get passes through untouched.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

object MessageCreatedAtAccessor : PropertyReference1Impl(Message::class.java, "createdAt", "getCreatedAt()Lorg/joda/time/DateTime;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).createdAt;
    }
}
