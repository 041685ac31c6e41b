/*
 * A property reference to Message.readIds; get casts the receiver to Message and returns the Set
 * unchanged.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

object MessageReadIdsGetter : PropertyReference1Impl(Message::class.java, "readIds", "getReadIds()Ljava/util/Set;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).readIds;
    }
}
