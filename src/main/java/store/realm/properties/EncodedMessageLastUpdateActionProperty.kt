/*
 * Exposes the lastUpdateAction string of an RLEncodedMessage as a mutable property reference, so
 * callers can read or write it without naming the model type.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageLastUpdateActionProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "lastUpdateAction",
    "getLastUpdateAction()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLEncodedMessage).lastUpdateAction
    }

    /**
     * The value must be a non-null String, or the cast fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.lastUpdateAction = value as String
    }
}
