/*
 * Exposes the _id string of an RLPendingFile as a mutable property reference, casting its untyped
 * receiver and value.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileIdProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile)._id
    }

    /**
     * set overwrites _id directly, and null fails the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver._id = value as String
    }
}
