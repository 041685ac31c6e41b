/*
 * Mutable property reference for the nullable String location on RLPublicUserProfile.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileLocationProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java,
    "location",
    "getLocation()Ljava/lang/String;",
    0
) {
    /**
     * Returns the stored String or null, typed as Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as RLPublicUserProfile).location

    /**
     * Writing null clears the location.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).location = value as String?
    }
}
