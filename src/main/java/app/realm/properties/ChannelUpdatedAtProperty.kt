/*
 * Mutable property reference for RLChannel.updatedAt, built the same way as
 * ChannelCreatedAtProperty and differing only in the field it binds.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

public object ChannelUpdatedAtProperty : MutablePropertyReference1Impl(
    RLChannel::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLChannel).updatedAt

    /**
     * Number.toLong drops any fraction, so 7.8 is stored as 7.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLChannel).updatedAt = (`value` as Number).toLong()
    }
}
