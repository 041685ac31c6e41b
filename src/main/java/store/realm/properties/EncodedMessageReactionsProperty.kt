/*
 * Exposes the messageReactions RealmList of an RLEncodedMessage as a mutable property reference.
 * Its items are RLEncodedMessageReaction objects, whose id EncodedMessageReactionIdProperty reads.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction

object EncodedMessageReactionsProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "messageReactions",
    "getMessageReactions()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    override fun get(receiver: Any?): Any {
        return (receiver as RLEncodedMessage).messageReactions
    }

    /**
     * set assigns the given list as a whole. Only the RealmList type is checked, because the
     * element type is erased at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.messageReactions = value as RealmList<RLEncodedMessageReaction>
    }
}
