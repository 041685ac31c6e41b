/*
 * Mutable property reference to RLMessageReaction.updatedAt, a primitive long.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageReaction

object MessageReactionUpdatedAtProperty : MutablePropertyReference1Impl(
    RLMessageReaction::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLMessageReaction).updatedAt

    /**
     * The value may be any Number; toLong converts it, so Int 42 stores 42L, while null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageReaction).updatedAt = (value as Number).toLong()
    }
}
