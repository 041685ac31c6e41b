/*
 * Reads and writes RLMessageReaction.reaction through a property reference; set's non-null String
 * cast rejects null and any non-String value by throwing.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageReaction

object MessageReactionReactionProperty : MutablePropertyReference1Impl(
    RLMessageReaction::class.java, "reaction", "getReaction()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessageReaction).reaction
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageReaction).reaction = value as String
    }
}
