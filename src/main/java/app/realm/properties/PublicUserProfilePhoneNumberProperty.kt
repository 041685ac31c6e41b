/*
 * Binds RLPublicUserProfile.phoneNumber to a mutable property reference. Get returns the stored
 * field, and set writes the cast value straight to it. A receiver of any other type throws
 * ClassCastException in either method.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfilePhoneNumberProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java, "phoneNumber", "getPhoneNumber()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPublicUserProfile).phoneNumber
    }

    /**
     * Non-null cast, so null is rejected.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).phoneNumber = value as String
    }
}
