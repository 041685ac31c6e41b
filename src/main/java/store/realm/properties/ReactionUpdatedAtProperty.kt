/*
 * Reads and writes a reaction's updatedAt, a primitive long, as the "J" in its getter signature
 * shows.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction

object ReactionUpdatedAtProperty : MutablePropertyReference1Impl(
    RLEncodedMessageReaction::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessageReaction).updatedAt
    /**
     * A null value or one that is not a Long throws at the cast before any write.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessageReaction).updatedAt = value as Long
    }
}
