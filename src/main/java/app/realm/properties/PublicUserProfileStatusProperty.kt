/*
 * Mutable property reference for RLPublicUserProfile.status, a String field read and written
 * directly on the receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

public object PublicUserProfileStatusProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java,
    "status",
    "getStatus()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLPublicUserProfile).status

    /**
     * The cast to non-null String makes a null value throw rather than clear the status.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLPublicUserProfile).status = `value` as String
    }
}
