/*
 * Exposes the _id string of an RLPendingFile as a mutable property reference with the same owner,
 * name and signature as PendingFileIdProperty.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileIdDuplicateProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile)._id
    }

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver._id = value as String
    }
}
