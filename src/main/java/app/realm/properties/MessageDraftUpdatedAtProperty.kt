/*
 * Reads and writes RLMessageDraft.updatedAt. Set accepts any Number and stores toLong(), so Int 5
 * becomes 5L and Double 5.9 becomes 5; null throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

object MessageDraftUpdatedAtProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessageDraft).updatedAt
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageDraft).updatedAt = (value as Number).toLong()
    }
}
