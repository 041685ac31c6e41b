/*
 * Binds RLPublicUserProfile._id to a mutable property reference; get returns the field, and set
 * casts to non-null String, so a null value throws unassigned.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileIdProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPublicUserProfile)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile)._id = value as String
    }
}
