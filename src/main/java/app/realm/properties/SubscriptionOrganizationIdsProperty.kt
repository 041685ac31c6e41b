/*
 * Property reference for RLSubscription.organizationIds, a RealmSet, read and written on a
 * receiver cast to RLSubscription.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLSubscription

internal object SubscriptionOrganizationIdsProperty: MutablePropertyReference1Impl(RLSubscription::class.java, "organizationIds", "getOrganizationIds()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLSubscription).organizationIds
    /**
     * Erasure means only the RealmSet type is checked here; a set holding non-String elements
     * passes, and null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLSubscription).organizationIds = value as RealmSet<String>
    }
}
