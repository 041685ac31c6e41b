/*
 * Exposes the _id field of RLPublicUserProfile as a mutable property reference, with get and set
 * casting their untyped arguments first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileIdProperty2 : MutablePropertyReference1Impl(RLPublicUserProfile::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLPublicUserProfile
            return receiver.`_id`
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLPublicUserProfile
            // A null or non-String value fails here.
            value as String
            receiver.`_id` = value
    }
}
