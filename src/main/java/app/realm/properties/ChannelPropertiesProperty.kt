/*
 * Mutable property reference that reads and replaces the properties set of String entries on an
 * RLChannel.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelPropertiesProperty : MutablePropertyReference1Impl(
    RLChannel::class.java,
    "properties",
    "getProperties()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLChannel).properties

    /**
     * This cast is unchecked, so element types are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).properties = value as RealmSet<String>
    }
}
