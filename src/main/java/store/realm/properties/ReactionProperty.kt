/*
 * Exposes the reaction String of an RLEncodedMessageReaction as a mutable property reference named
 * "reaction".
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction

object ReactionProperty : MutablePropertyReference1Impl(
    RLEncodedMessageReaction::class.java,
    "reaction",
    "getReaction()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessageReaction).reaction
    /**
     * The String cast rejects null, so a reaction cannot be cleared through this setter.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessageReaction).reaction = value as String
    }
}
