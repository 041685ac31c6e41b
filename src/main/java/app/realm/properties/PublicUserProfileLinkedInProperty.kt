/*
 * Mutable property reference exposing RLPublicUserProfile.linkedIn, a nullable String, to code
 * that handles properties generically.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileLinkedInProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java,
    "linkedIn",
    "getLinkedIn()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLPublicUserProfile).linkedIn

    /**
     * A null value clears it; non-String values fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).linkedIn = value as String?
    }
}
