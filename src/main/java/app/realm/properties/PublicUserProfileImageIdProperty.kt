/*
 * Mutable property reference to RLPublicUserProfile.profileImageId, a nullable String id.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileImageIdProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java,
    "profileImageId",
    "getProfileImageId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLPublicUserProfile).profileImageId

    /**
     * Stores null as given; a receiver of any type other than RLPublicUserProfile throws a cast
     * exception.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).profileImageId = value as String?
    }
}
