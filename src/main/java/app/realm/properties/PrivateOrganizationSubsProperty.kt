/*
 * Exposes RLPrivateOrganization's subs set as a mutable property reference whose get and set cast
 * the untyped receiver.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateOrganization

/**
 * Mutable property reference to [RLPrivateOrganization.subs].
 * */
public object PrivateOrganizationSubsProperty : MutablePropertyReference1Impl(
    RLPrivateOrganization::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPrivateOrganization).subs
    }

    /**
     * Only the RealmSet class is checked, because the String element type is lost after erasure,
     * and a null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPrivateOrganization).subs = value as RealmSet<String>
    }
}
