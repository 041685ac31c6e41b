/*
 * Gives property-reference access to a channel's createdAt, a primitive long, as the "J" in the
 * getter signature shows.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelCreatedAtProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "createdAt",
    "getCreatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).createdAt

    /**
     * The Long cast unboxes the value, so null throws and an Int value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).createdAt = value as Long
    }
}
