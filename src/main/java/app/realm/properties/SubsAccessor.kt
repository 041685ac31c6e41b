/*
 * Exposes RLTemplate.subs, a RealmSet of String, as a mutable property reference for generic read
 * and replace access.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTemplate

object SubsAccessor : MutablePropertyReference1Impl(RLTemplate::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLTemplate).subs

    override fun set(receiver: Any?, value: Any?) {
        // The cast verifies only RealmSet, because the String element type is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        (receiver as RLTemplate).subs = value as RealmSet<String>
    }
}
