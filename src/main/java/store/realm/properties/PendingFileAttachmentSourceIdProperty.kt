/*
 * Exposes the attachmentSourceId string of an RLPendingFile as a mutable property reference, so
 * its value can be read or written through untyped arguments.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileAttachmentSourceIdProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "attachmentSourceId",
    "getAttachmentSourceId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).attachmentSourceId
    }

    /**
     * The receiver must be an RLPendingFile and the value a non-null String, or the cast fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.attachmentSourceId = value as String
    }
}
