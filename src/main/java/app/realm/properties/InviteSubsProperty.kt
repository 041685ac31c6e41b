/*
 * Mutable property reference for the subs set of RLInvite, assigning the whole RealmSet rather
 * than editing its elements.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

public object InviteSubsProperty : MutablePropertyReference1Impl(
    RLInvite::class.java,
    "subs",
    "getSubs()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLInvite).subs

    /**
     * Only the RealmSet type is checked at runtime because the String element type is erased,
     * which is why the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLInvite).subs = `value` as RealmSet<String>
    }
}
