/*
 * A singleton reference to Message.recipientIds; get returns that Set, and a receiver that is not
 * a Message throws ClassCastException.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

object MessageRecipientIdsGetter : PropertyReference1Impl(Message::class.java, "recipientIds", "getRecipientIds()Ljava/util/Set;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).recipientIds;
    }
}
