/*
 * Exposes the updatedAt long field of an RLEncodedMessage as a mutable property reference, and get
 * returns it boxed as Any.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageUpdatedAtProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).updatedAt
    }

    /**
     * Any Number is narrowed with toLong, so an Int 7 becomes 7L and a Double 2.5 becomes 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.updatedAt = (value as Number).toLong()
    }
}
