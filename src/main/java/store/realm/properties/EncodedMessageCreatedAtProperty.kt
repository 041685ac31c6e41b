/*
 * Exposes the createdAt long field of an RLEncodedMessage as a mutable property reference over
 * untyped receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageCreatedAtProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "createdAt",
    "getCreatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).createdAt
    }

    /**
     * Any Number is accepted and narrowed with toLong, so an Int 42 is stored as 42L and a Double
     * 3.9 as 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.createdAt = (value as Number).toLong()
    }
}
