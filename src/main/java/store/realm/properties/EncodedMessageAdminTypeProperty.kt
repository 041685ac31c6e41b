/*
 * Exposes the adminType string of an RLEncodedMessage as a mutable property reference. Its get and
 * set read and write the field by casting untyped arguments.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageAdminTypeProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "adminType",
    "getAdminType()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).adminType
    }

    /**
     * A null or non-String value fails the cast, so it is never stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.adminType = value as String
    }
}
