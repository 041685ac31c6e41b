/*
 * Exposes the deliveredIds RealmSet of an RLEncodedMessage as a mutable property reference. Its
 * get and set cast untyped arguments to the model types.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageDeliveredIdsProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "deliveredIds",
    "getDeliveredIds()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any {
        return (receiver as RLEncodedMessage).deliveredIds
    }

    /**
     * Only the RealmSet type is checked at runtime, because the String element type is erased.
     * Null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.deliveredIds = value as RealmSet<String>
    }
}
