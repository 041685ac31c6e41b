/*
 * Property reference for createdAt on an RLEncodedMessageReaction, a primitive long.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction

object ReactionCreatedAtProperty : MutablePropertyReference1Impl(
    RLEncodedMessageReaction::class.java,
    "createdAt",
    "getCreatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessageReaction).createdAt
    /**
     * Accepts only a boxed Long. If the value is null or an Integer, the cast fails and nothing is
     * written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessageReaction).createdAt = value as Long
    }
}
