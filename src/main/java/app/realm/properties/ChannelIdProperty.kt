/*
 * Wraps RLMessageDraft.channelId as a mutable property reference, where get and set cast the
 * receiver and access the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

object ChannelIdProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java,
    "channelId",
    "getChannelId()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLMessageDraft).channelId
    /**
     * A null value fails the non-null String cast before anything is written.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLMessageDraft).channelId = value as String
    }
}
