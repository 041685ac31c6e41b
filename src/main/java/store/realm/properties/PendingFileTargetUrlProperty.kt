/*
 * Exposes the targetUrl string of an RLPendingFile as a mutable property reference over untyped
 * receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileTargetUrlProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "targetUrl",
    "getTargetUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).targetUrl
    }

    /**
     * A null or non-String value fails the cast, and targetUrl stays as it was.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.targetUrl = value as String
    }
}
