/*
 * Property reference for RLSubscription.familiarProfileIds, a RealmSet, read and written on a
 * receiver cast to RLSubscription.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLSubscription

internal object SubscriptionFamiliarProfileIdsProperty: MutablePropertyReference1Impl(RLSubscription::class.java, "familiarProfileIds", "getFamiliarProfileIds()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLSubscription).familiarProfileIds
    /**
     * Only the RealmSet type is checked at runtime; elements are not verified as Strings, and null
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLSubscription).familiarProfileIds = value as RealmSet<String>
    }
}
