package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedPublicUserProfile

/**
 * The "_id" key is read and written through the profile's _id property.
 */
object UserProfileIdProperty : MutablePropertyReference1Impl(
    RLEncodedPublicUserProfile::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedPublicUserProfile)._id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedPublicUserProfile)._id = value as String
    }
}
