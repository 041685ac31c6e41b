/*
 * Mutable property reference for RLPrivateUserProfile's non-null updatedAt, and get returns the
 * long boxed as Any.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/**
 * Mutable property reference to [RLPrivateUserProfile.updatedAt].
 * */
public object PrivateUserProfileUpdatedAtProperty : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPrivateUserProfile).updatedAt
    }

    /**
     * Any Number goes through toLong, so Int 42 gives 42L and Double 42.6 gives 42, while null
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPrivateUserProfile).updatedAt = (value as Number).toLong()
    }
}
