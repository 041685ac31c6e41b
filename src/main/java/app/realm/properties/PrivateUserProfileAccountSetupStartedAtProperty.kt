/*
 * Gives reflective get and set access to RLPrivateUserProfile's nullable accountSetupStartedAt
 * through an untyped receiver and value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/**
 * Mutable property reference to [RLPrivateUserProfile.accountSetupStartedAt].
 * */
public object PrivateUserProfileAccountSetupStartedAtProperty : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java, "accountSetupStartedAt", "getAccountSetupStartedAt()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPrivateUserProfile).accountSetupStartedAt
    }

    /**
     * Null clears the value, but a non-null value must be a Long, so an Int such as 0 fails the
     * cast while 0L passes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPrivateUserProfile).accountSetupStartedAt = value as Long?
    }
}
