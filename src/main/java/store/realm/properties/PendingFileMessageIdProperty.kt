/*
 * Exposes the messageId string of an RLPendingFile as a mutable property reference over untyped
 * receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileMessageIdProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "messageId",
    "getMessageId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).messageId
    }

    /**
     * A null or non-String value fails the cast before messageId changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.messageId = value as String
    }
}
