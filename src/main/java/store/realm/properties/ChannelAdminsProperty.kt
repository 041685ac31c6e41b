/*
 * Exposes the admins set of an RLLocalChannel as a mutable property reference. get reads the set,
 * and set replaces the whole set object.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelAdminsProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "admins",
    "getAdmins()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).admins

    /**
     * Only the RealmSet type is checked at runtime, not its String elements, and a null value
     * fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).admins = value as RealmSet<String>
    }
}
