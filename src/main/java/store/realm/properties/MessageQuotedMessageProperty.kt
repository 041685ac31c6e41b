/*
 * Exposes the quotedMessage of an RLEncodedMessage as a mutable property reference. get returns
 * the RLEncodedQuotedMessage held there, or null when none is set.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage
import ws.loops.common.store.realm.model.local.RLEncodedQuotedMessage

object MessageQuotedMessageProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "quotedMessage",
    "getQuotedMessage()Lws/loops/common/store/realm/model/local/RLEncodedQuotedMessage;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessage).quotedMessage

    /**
     * The nullable cast allows null, so set can clear the quoted message. The quoted object's _id
     * is mapped separately by QuotedMessageIdProperty.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessage).quotedMessage = value as RLEncodedQuotedMessage?
    }
}
