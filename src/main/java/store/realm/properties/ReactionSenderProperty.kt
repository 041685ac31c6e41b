/*
 * Wraps the sender of an RLEncodedMessageReaction, an RLEncodedPublicUserProfile that may be null,
 * as a mutable property reference. The profile's own _id is mapped by UserProfileIdProperty.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction
import ws.loops.common.store.realm.model.local.RLEncodedPublicUserProfile

object ReactionSenderProperty : MutablePropertyReference1Impl(
    RLEncodedMessageReaction::class.java,
    "sender",
    "getSender()Lws/loops/common/store/realm/model/local/RLEncodedPublicUserProfile;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessageReaction).sender
    /**
     * The nullable cast lets set clear the sender with null, while a value of any other type
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessageReaction).sender = value as RLEncodedPublicUserProfile?
    }
}
