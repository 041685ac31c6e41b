/*
 * Exposes the fileName string of an RLPendingFile as a mutable property reference whose get and
 * set take untyped arguments.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileFileNameProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "fileName",
    "getFileName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).fileName
    }

    /**
     * Passing an RLEncodedMessage or any other receiver fails the cast, and so does a null value.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.fileName = value as String
    }
}
