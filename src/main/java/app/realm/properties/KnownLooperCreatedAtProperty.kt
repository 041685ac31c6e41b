/*
 * Exposes RLKnownLooper.createdAt as a property reference; accessors cast the receiver to
 * RLKnownLooper.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

internal object KnownLooperCreatedAtProperty: MutablePropertyReference1Impl(RLKnownLooper::class.java, "createdAt", "getCreatedAt()J", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLKnownLooper).createdAt
    /**
     * Any Number converts through toLong, so Long, Int or Double all store; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLKnownLooper).createdAt = (value as Number).toLong()
    }
}
