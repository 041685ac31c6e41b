/*
 * Exposes the type string of an RLEncodedMessage as a mutable property reference, casting receiver
 * and value to the model types.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageTypeProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).type
    }

    /**
     * A null or non-String value fails the cast and leaves type unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.type = value as String
    }
}
