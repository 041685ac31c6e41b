/*
 * Gives the same Message.createdAt reading as MessageCreatedAtAccessor; get casts the receiver to
 * Message before returning the DateTime.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

object MessageCreatedAtGetter : PropertyReference1Impl(Message::class.java, "createdAt", "getCreatedAt()Lorg/joda/time/DateTime;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).createdAt;
    }
}
