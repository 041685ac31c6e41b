/*
 * Mutable property reference to the nullable String role on an RLPublicUserProfile.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileRoleProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java,
    "role",
    "getRole()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLPublicUserProfile).role

    /**
     * Null is accepted; a value of another type throws a cast exception.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).role = value as String?
    }
}
