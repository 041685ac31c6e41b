/*
 * Mutable property reference for RLMessageDraft.createdAt, a long field per the "J" return type in
 * the getter descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

public object MessageDraftCreatedAtProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java,
    "createdAt",
    "getCreatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLMessageDraft).createdAt

    /**
     * An Int 42 is stored as 42L, and a null value fails the Number cast.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLMessageDraft).createdAt = (`value` as Number).toLong()
    }
}
