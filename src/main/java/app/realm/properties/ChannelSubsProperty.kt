/*
 * Maps RLChannel.subs to a mutable property reference. Set casts the value to RealmSet<String>, so
 * null fails, and the element type is not checked at runtime, which is why set carries the
 * suppression.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelSubsProperty : MutablePropertyReference1Impl(
    RLChannel::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLChannel).subs
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).subs = value as RealmSet<String>
    }
}
