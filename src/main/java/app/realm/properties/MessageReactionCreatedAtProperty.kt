/*
 * Mutable property reference to RLMessageReaction.createdAt, a primitive long that get returns
 * boxed.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageReaction

object MessageReactionCreatedAtProperty : MutablePropertyReference1Impl(
    RLMessageReaction::class.java,
    "createdAt",
    "getCreatedAt()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLMessageReaction).createdAt

    /**
     * Any Number is converted with toLong, which drops fractions, so 3.7 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageReaction).createdAt = (value as Number).toLong()
    }
}
