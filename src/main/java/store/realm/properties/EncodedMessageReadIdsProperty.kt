/*
 * Exposes the readIds RealmSet of strings on an RLEncodedMessage as a mutable property reference,
 * casting its untyped receiver and value.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageReadIdsProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "readIds",
    "getReadIds()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any {
        return (receiver as RLEncodedMessage).readIds
    }

    /**
     * The whole set is replaced, and a null value or a non-RealmSet fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.readIds = value as RealmSet<String>
    }
}
