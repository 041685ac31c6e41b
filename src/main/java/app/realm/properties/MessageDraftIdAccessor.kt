package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

object MessageDraftIdAccessor : MutablePropertyReference1Impl(RLMessageDraft::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLMessageDraft).id

    /**
     * Writes the identifier field; null fails the cast, and other types throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLMessageDraft).id = value as String }
}
