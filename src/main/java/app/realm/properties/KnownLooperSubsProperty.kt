/*
 * Property reference for RLKnownLooper.subs, a RealmSet, on a receiver cast to RLKnownLooper.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

internal object KnownLooperSubsProperty: MutablePropertyReference1Impl(RLKnownLooper::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLKnownLooper).subs
    /**
     * Only the RealmSet type is checked at runtime; erasure leaves the String element type
     * unchecked, and null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLKnownLooper).subs = value as RealmSet<String>
    }
}
