/*
 * Mutable property reference for RLInvite.updatedAt, matching InviteCreatedAtProperty in shape and
 * number handling.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

public object InviteUpdatedAtProperty : MutablePropertyReference1Impl(
    RLInvite::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLInvite).updatedAt

    /**
     * Any Number subtype is accepted and converted with toLong, so a Double loses its fraction.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLInvite).updatedAt = (`value` as Number).toLong()
    }
}
