/*
 * Mutable property reference for the subs set of RLMessageDraft, shaped like InviteSubsProperty
 * but bound to a different model class.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

public object MessageDraftSubsProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java,
    "subs",
    "getSubs()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLMessageDraft).subs

    /**
     * The cast checks only for RealmSet, so a set holding non-String elements is accepted here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLMessageDraft).subs = `value` as RealmSet<String>
    }
}
