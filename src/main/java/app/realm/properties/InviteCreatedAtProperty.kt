/*
 * Mutable property reference for RLInvite.createdAt, reading and writing the long field directly
 * on the receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

public object InviteCreatedAtProperty : MutablePropertyReference1Impl(
    RLInvite::class.java,
    "createdAt",
    "getCreatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLInvite).createdAt

    /**
     * A Long 1000L passes through unchanged, while an Int 1000 is widened to 1000L.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLInvite).createdAt = (`value` as Number).toLong()
    }
}
