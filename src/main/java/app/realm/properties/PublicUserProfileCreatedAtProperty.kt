/*
 * Mutable property reference for RLPublicUserProfile.createdAt, letting generic code read and
 * assign the long field through the KMutableProperty1 interface.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

public object PublicUserProfileCreatedAtProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java,
    "createdAt",
    "getCreatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLPublicUserProfile).createdAt

    /**
     * Number.toLong means a Double 3.5 is stored as 3.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLPublicUserProfile).createdAt = (`value` as Number).toLong()
    }
}
