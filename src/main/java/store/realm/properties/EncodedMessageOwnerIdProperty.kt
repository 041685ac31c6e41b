/*
 * Exposes the ownerId string of an RLEncodedMessage as a mutable property reference over untyped
 * receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageOwnerIdProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "ownerId",
    "getOwnerId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).ownerId
    }

    /**
     * Unlike the other String setters in these files, the cast is to String?, so null clears
     * ownerId instead of failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.ownerId = value as String?
    }
}
