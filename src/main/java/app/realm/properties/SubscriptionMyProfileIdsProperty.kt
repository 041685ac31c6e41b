/*
 * Property reference for RLSubscription.myProfileIds, a RealmSet, with both accessors casting the
 * receiver to RLSubscription.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLSubscription

internal object SubscriptionMyProfileIdsProperty: MutablePropertyReference1Impl(RLSubscription::class.java, "myProfileIds", "getMyProfileIds()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLSubscription).myProfileIds
    /**
     * The unchecked cast verifies only the RealmSet type; String elements are assumed, not
     * checked, and null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLSubscription).myProfileIds = value as RealmSet<String>
    }
}
