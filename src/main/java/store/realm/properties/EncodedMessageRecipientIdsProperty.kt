/*
 * Exposes the recipientIds RealmSet of strings on an RLEncodedMessage as a mutable property
 * reference, paired with a getter signature that returns RealmSet.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageRecipientIdsProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "recipientIds",
    "getRecipientIds()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any {
        return (receiver as RLEncodedMessage).recipientIds
    }

    /**
     * set swaps in the given set as a whole instead of adding to the current one. Null fails the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.recipientIds = value as RealmSet<String>
    }
}
