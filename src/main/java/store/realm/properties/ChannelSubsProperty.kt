package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

/**
 * Property reference for the subs set of a channel, whose elements are Strings.
 */
object ChannelSubsProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "subs",
    "getSubs()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).subs

    /**
     * Element types are not checked at runtime, so a RealmSet of another element type passes this
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).subs = value as RealmSet<String>
    }
}
