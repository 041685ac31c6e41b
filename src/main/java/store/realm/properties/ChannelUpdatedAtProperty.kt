/*
 * Property reference for a channel's updatedAt long, built like ChannelCreatedAtProperty and
 * differing only in the field it touches.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelUpdatedAtProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).updatedAt

    /**
     * Only a boxed Long is accepted, and null or another numeric type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).updatedAt = value as Long
    }
}
