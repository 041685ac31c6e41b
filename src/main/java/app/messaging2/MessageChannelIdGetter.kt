/*
 * A singleton reference to Message.channelId; any receiver that is not a Message makes get throw
 * ClassCastException.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

object MessageChannelIdGetter : PropertyReference1Impl(Message::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).channelId;
    }
}
