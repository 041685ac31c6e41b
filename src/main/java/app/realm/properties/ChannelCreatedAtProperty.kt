/*
 * Mutable property reference for RLChannel.createdAt; get returns the long boxed as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

public object ChannelCreatedAtProperty : MutablePropertyReference1Impl(
    RLChannel::class.java,
    "createdAt",
    "getCreatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLChannel).createdAt

    /**
     * Going through Number lets callers pass an Int or a Long; a null or non-number value fails
     * the cast.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLChannel).createdAt = (`value` as Number).toLong()
    }
}
