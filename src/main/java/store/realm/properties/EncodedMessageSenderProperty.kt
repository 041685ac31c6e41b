/*
 * Exposes the sender field of an RLEncodedMessage, an RLEncodedPublicUserProfile object, as a
 * mutable property reference over untyped receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage
import ws.loops.common.store.realm.model.local.RLEncodedPublicUserProfile

object EncodedMessageSenderProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "sender",
    "getSender()Lws/loops/common/store/realm/model/local/RLEncodedPublicUserProfile;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).sender
    }

    /**
     * The cast target is nullable, so passing null clears sender, while any other type fails the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.sender = value as RLEncodedPublicUserProfile?
    }
}
