/*
 * Binds RLPublicUserProfile.email to a mutable property reference; get returns the field, and set
 * casts to non-null String, so null or another type throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileEmailProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java, "email", "getEmail()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPublicUserProfile).email
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).email = value as String
    }
}
