/*
 * Binds RLPublicUserProfile.name to a mutable property reference; get returns the field, and set
 * throws on null or a non-String before assigning anything.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileNameProperty : MutablePropertyReference1Impl(
    RLPublicUserProfile::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPublicUserProfile).name
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPublicUserProfile).name = value as String
    }
}
