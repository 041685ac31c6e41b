/*
 * Mutable property reference to RLChannel.messagesRetentionSeconds, a nullable boxed Long per the
 * getter signature.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelMessagesRetentionSecondsProperty : MutablePropertyReference1Impl(
    RLChannel::class.java,
    "messagesRetentionSeconds",
    "getMessagesRetentionSeconds()Ljava/lang/Long;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLChannel).messagesRetentionSeconds

    /**
     * The value must be a Long or null; an Int such as 30 fails the cast rather than widening.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).messagesRetentionSeconds = value as Long?
    }
}
