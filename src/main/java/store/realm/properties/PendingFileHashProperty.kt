/*
 * Exposes the hash string of an RLPendingFile as a mutable property reference over untyped
 * receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileHashProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "hash",
    "getHash()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).hash
    }

    /**
     * The value must be a non-null String, or the cast fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.hash = value as String
    }
}
