/*
 * Exposes the status string of an RLEncodedMessage as a mutable property reference whose get and
 * set cast their untyped arguments.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageStatusProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "status",
    "getStatus()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).status
    }

    /**
     * A null or non-String value fails the cast, so status can never be cleared this way.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.status = value as String
    }
}
