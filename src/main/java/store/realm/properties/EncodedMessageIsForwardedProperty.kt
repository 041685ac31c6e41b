/*
 * Exposes the Boolean isForwarded flag of an RLEncodedMessage as a mutable property reference. Its
 * JVM getter signature is isForwarded()Z, not a get-prefixed name.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageIsForwardedProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "isForwarded",
    "isForwarded()Z",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).isForwarded
    }

    /**
     * Only a Boolean value passes the cast, and null or other types fail.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.isForwarded = value as Boolean
    }
}
