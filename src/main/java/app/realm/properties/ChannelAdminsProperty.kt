/*
 * Mutable property reference that reads and replaces the admins set on an RLChannel.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelAdminsProperty : MutablePropertyReference1Impl(
    RLChannel::class.java,
    "admins",
    "getAdmins()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLChannel).admins

    /**
     * The cast checks only for a RealmSet, not that its elements are Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).admins = value as RealmSet<String>
    }
}
