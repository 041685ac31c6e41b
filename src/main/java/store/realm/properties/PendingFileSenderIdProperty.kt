/*
 * Exposes the senderId string of an RLPendingFile as a mutable property reference, reading and
 * writing it through casts.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileSenderIdProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "senderId",
    "getSenderId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).senderId
    }

    /**
     * Only a non-null String is stored, and null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.senderId = value as String
    }
}
