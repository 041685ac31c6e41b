/*
 * A property reference under the name "_id" whose get and set go to RLMessageDraft.id; set casts
 * to non-null String, so null throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

object MessageDraftIdProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessageDraft).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageDraft).id = value as String
    }
}
