/*
 * Property reference for RLKnownLooper.publicUserProfileId, giving untyped get and set access with
 * the receiver cast to RLKnownLooper.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

internal object KnownLooperPublicUserProfileIdProperty: MutablePropertyReference1Impl(RLKnownLooper::class.java, "publicUserProfileId", "getPublicUserProfileId()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLKnownLooper).publicUserProfileId
    /**
     * A null value throws rather than clearing the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLKnownLooper).publicUserProfileId = value as String
    }
}
