/*
 * Exposes the extension string of an RLPendingFile as a mutable property reference, casting
 * receiver and value on each call.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileExtensionProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "extension",
    "getExtension()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).extension
    }

    /**
     * Only a non-null String passes the cast, and null fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.extension = value as String
    }
}
