package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

/**
 * Property reference for the properties set of a channel; its String elements may not be
 * null.
 */
object ChannelPropertiesProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "properties",
    "getProperties()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).properties

    /**
     * The cast checks only RealmSet; a null set fails the cast, while null elements are allowed.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).properties = value as RealmSet<String>
    }
}
