/*
 * Exposes the messageId String of an RLLocalMessageStatus as a mutable property reference, with
 * get and set casting the untyped receiver.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

object MessageStatusMessageIdProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "messageId",
    "getMessageId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus).messageId

    /**
     * The value must be a non-null String, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus).messageId = value as String
    }
}
