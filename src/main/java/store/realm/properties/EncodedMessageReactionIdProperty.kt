/*
 * Exposes the id string of an RLEncodedMessageReaction, not of RLEncodedMessage, as a mutable
 * property reference with casts on receiver and value.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction

object EncodedMessageReactionIdProperty : MutablePropertyReference1Impl(
    RLEncodedMessageReaction::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessageReaction).id
    }

    /**
     * A receiver of any other class, or a null or non-String value, fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessageReaction
        receiver.id = value as String
    }
}
