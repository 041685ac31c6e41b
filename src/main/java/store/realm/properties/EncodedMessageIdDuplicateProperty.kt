/*
 * Exposes the _id string of an RLEncodedMessage as a mutable property reference. It has the same
 * owner, name and getter signature as EncodedMessageIdProperty.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageIdDuplicateProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage)._id
    }

    /**
     * A null or non-String value fails the cast before the field is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver._id = value as String
    }
}
