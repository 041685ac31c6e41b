/*
 * Reads and writes RLPublicUserProfile.updatedAt. Set takes any Number through toLong(), so Int 42
 * is stored as 42L and Double 42.7 as 42; null throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileUpdatedAtProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPublicUserProfile).updatedAt
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).updatedAt = (value as Number).toLong()
    }
}
