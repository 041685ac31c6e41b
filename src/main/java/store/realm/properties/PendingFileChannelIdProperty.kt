/*
 * Exposes the channelId string of an RLPendingFile as a mutable property reference over untyped
 * receivers and values.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileChannelIdProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "channelId",
    "getChannelId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPendingFile).channelId
    }

    /**
     * A null or non-String value fails the cast before channelId is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLPendingFile
        receiver.channelId = value as String
    }
}
