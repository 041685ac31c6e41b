/*
 * Mutable property reference to the sender of an RLMessageReaction, which holds an
 * RLPublicUserProfile object rather than a plain value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageReaction
import ws.loops.common.store.realm.model.RLPublicUserProfile

object MessageReactionSenderProperty : MutablePropertyReference1Impl(
    RLMessageReaction::class.java,
    "sender",
    "getSender()Lws/loops/common/store/realm/model/RLPublicUserProfile;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLMessageReaction).sender

    /**
     * A null value clears the sender; a value that is not an RLPublicUserProfile fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageReaction).sender = value as RLPublicUserProfile?
    }
}
