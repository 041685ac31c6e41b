/*
 * Reads and writes RLMessageReaction.id through a mutable property reference; set casts to
 * non-null String, so a null value throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageReaction

object MessageReactionIdProperty : MutablePropertyReference1Impl(
    RLMessageReaction::class.java, "id", "getId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessageReaction).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageReaction).id = value as String
    }
}
