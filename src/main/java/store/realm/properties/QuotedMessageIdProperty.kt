package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedQuotedMessage

/**
 * Maps "_id" on a quoted message to its _id property; the value must be a non-null
 * String.
 */
object QuotedMessageIdProperty : MutablePropertyReference1Impl(
    RLEncodedQuotedMessage::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedQuotedMessage)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedQuotedMessage)._id = value as String
    }
}
