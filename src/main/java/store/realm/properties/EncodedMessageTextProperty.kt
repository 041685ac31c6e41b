/*
 * Exposes the text string of an RLEncodedMessage as a mutable property reference over untyped
 * receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageTextProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "text",
    "getText()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).text
    }

    /**
     * Only a non-null String value is stored, and other values fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.text = value as String
    }
}
